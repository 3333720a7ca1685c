/*
 * Handles the reply to the current user's trip list. A parsed reply with pending messages shows a
 * banner whose count is highlighted; otherwise the banner is hidden. The list padding and the page
 * state then follow whether any trips came back, and the data is passed to the view.
 */
package com.drarinix.zhangtu.presenter;

import android.text.SpannableString;
import android.view.View;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.utils.ColorTextUtil;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.view.pageview.PageState;

class MyTripsCallback implements RequestCallback {

	final TripListPresenter presenter;
	
	MyTripsCallback(TripListPresenter presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.hideLoaddingDialog();
		// getString needs a context, so the failure toast is skipped when the view no longer has
		// one.
		if(presenter.view.getUIContext() != null)
			presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
	}

	@Override
	public void onSuccess(String response) {
		
		// Closed before parsing so that every outcome leaves the dialog hidden.
		presenter.view.hideLoaddingDialog();
		
		TripListInfo tripInfo = JsonUtil.fromJson(response, TripListInfo.class);
		// With no pending messages, or a reply that does not parse, the else branch hides the
		// banner and resets the padding to 0.
		if (tripInfo != null && tripInfo.hasMessage()) {

			// For example, an undo_msg_cnt of 3 fills the format string, and the text "3" is then
			// passed as the part to highlight.
			String tipMessage = String.format(presenter.view.getUIContext().getString(R.string.str_trip_list_message),
					tripInfo.data.undo_msg_cnt);
			SpannableString messageTitle = ColorTextUtil.formatHighlighted(presenter.view.getUIContext(), tipMessage,
					new String[]{ "" + tripInfo.data.undo_msg_cnt });
			presenter.view.setMessageViewState(View.VISIBLE, messageTitle);

			// The list gets 56dp of extra padding only while the banner shows and there are trips;
			// an empty list keeps 0.
			if (tripInfo != null && !tripInfo.empty()) {
				int extraPadding = (int)DisplayUtil.dpToPx(presenter.view.getUIContext(), 56.0F);
				presenter.view.setRecyclerViewPadding(extraPadding);
			} else {
				presenter.view.setRecyclerViewPadding(0);
			}

		} else {
			presenter.view.setRecyclerViewPadding(0);
			presenter.view.setMessageViewState(View.GONE, null);
		}

		// A null response or an empty list clears the data and shows the empty state; an empty
		// list is handed on too, so the adapter shows its prompt row (it shows none before data).
		if (tripInfo != null && !tripInfo.empty()) {
			// A non-empty list is marked End because this callback never asks for a further page.
			presenter.view.setRecyclerViewState(PageState.End);
			presenter.view.setdata(tripInfo);
		} else {
			presenter.view.setRecyclerViewState(PageState.Empty);
			if (tripInfo != null) {
				presenter.view.setdata(tripInfo);
			}
			presenter.view.cleardata();
		}
	
		
	}

}
