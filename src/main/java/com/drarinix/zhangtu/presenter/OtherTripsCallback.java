package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Keeps the page and the refresh flag so the response can pick the list state and how data is set.
 */
class OtherTripsCallback implements RequestCallback {

	final TripListPresenter presenter;
	final int page;
	final boolean refreshing;
	
	OtherTripsCallback(TripListPresenter presenter, int page, boolean refreshing){
		this.presenter=presenter;
		this.page=page;
		this.refreshing=refreshing;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.hideLoaddingDialog();
		if(presenter.view.getUIContext() != null)
			presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
		// A next page that could not load leaves its footer loadable again.
		if (!refreshing) {
			presenter.view.setRecyclerViewState(PageState.Loadable);
		}
	}

	@Override
	public void onSuccess(String response) {
		
		TripListInfo tripInfo = JsonUtil.fromJson(response, TripListInfo.class);
		presenter.view.hideLoaddingDialog();
		
		// A null or unsuccessful response changes no data, and leaves a later page's footer loadable
		// again.
		if (tripInfo != null && tripInfo.isSuccess()) {
			// nextpage -1 means there are no more pages. An empty first page shows the empty
			// state; anything else shows the end state. Otherwise the next page number is stored
			// for loading more.
			if (tripInfo.data.nextpage == -1) {
				if (page == 1 && tripInfo.empty()) {
					presenter.view.setRecyclerViewState(PageState.Empty);
				} else {
					presenter.view.setRecyclerViewState(PageState.End);
				}
			} else {
				presenter.view.setRecyclerViewState(PageState.Loadable);
				presenter.view.setNextPage(tripInfo.data.nextpage);
			}
			// A next page asked while a pull is due is page 1 again, and under the same key it drops
			// the pull's reply: it then replaces the list as the pull would have.
			if (refreshing || page == 1){
				presenter.view.setData(tripInfo.data, true);
			}else{
				presenter.view.setData(tripInfo.data, false);
			}
		} else if (!refreshing) {
			presenter.view.setRecyclerViewState(PageState.Loadable);
		}

		
	}

}
