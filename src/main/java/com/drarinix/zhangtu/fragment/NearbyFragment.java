/*
 * Lists scenic spots near the device. OnceLocationFragment delivers one location fix,
 * onLocationReceived passes its latitude and longitude to the presenter, and the presenter returns
 * results through showScenicList. The swipe spinner is switched on in initData before any fix
 * arrives and off on a location failure or on a refresh with no location. A pull to refresh reuses
 * lastLocation rather than asking for a new fix.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.ScenicListAdapter;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.location.LocationCallback;
import com.drarinix.zhangtu.contract.ScenicListView;
import com.drarinix.zhangtu.presenter.NearbySceneryPresenter;
import com.drarinix.zhangtu.presenter.NearbySceneryPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.List;

public class NearbyFragment extends OnceLocationFragment implements LocationCallback, ScenicListView,
		SwipeRefreshLayout.OnRefreshListener {

	SwipeRefreshLayout refreshLayout;

	private RecyclerView recyclerView;

	private CngToolBar toolbar;

	private NearbySceneryPresenter presenter;

	ScenicListAdapter adapter;


	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_nearby_list, container, false);
	}

	@Override
	protected void initView(View v) {
		toolbar = (CngToolBar) v.findViewById(R.id.toolbar);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_nearby_list);
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview_near_by_list);
	}

	@Override
	protected void initData(View v) {
		adapter = new ScenicListAdapter(getUIContext());
		presenter = new NearbySceneryPresenterImpl(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new NearbySpacingDecoration(this));

		// Shows the spinner before the first location fix arrives.
		setScenicLoadingMore(true);
	}

	@Override
	protected void setListener(View v) {
		toolbar.setLeftListener(new NearbyRetryClickListener(this));
		toolbar.setRightListener(new NearbyShareClickListener(this));
		this.refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected void releaseViews() {

	}

	@Override
	public void setScenicLoadingMore(boolean isLoading) {
		// Posted through refreshLayout rather than set directly, so the change runs on the main
		// thread from the view's queue.
		refreshLayout.post(new NearbyRefreshRunnable(this, isLoading));
	}

	@Override
	public void showScenicList(List<Scenic> scenics) {
		// Replaces the whole list by clearing, adding and then calling a full
		// notifyDataSetChanged, so an empty result empties the view.
		adapter.clearItems();
		adapter.addItems(scenics);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onLocationReceived(BDLocation location) {
		Log.d("kim", "locationsuccessed:" + location);
		presenter.loadNearby(location.getLatitude(), location.getLongitude());
	}

	@Override
	protected void onLocationFailed() {
		// Stops the spinner first, then shows the location_failed string.
		setScenicLoadingMore(false);
		showProgress(R.string.location_failed);
	}


	@Override
	public void onRefresh() {
		// lastLocation stays null until the first fix, so a refresh before then just stops the
		// spinner.
		if (lastLocation != null) {
			presenter.loadNearby(lastLocation.getLatitude(), lastLocation.getLongitude());
		} else {
			setScenicLoadingMore(false);
		}
	}
}
