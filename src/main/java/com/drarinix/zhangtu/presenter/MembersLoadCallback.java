/*
 * Receives the reply to the trip-members request. It shows the loading dialog on start and hands
 * failure or the raw reply to view.runOnUi as a MembersNetFailedTask or a MembersParseTask.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class MembersLoadCallback implements RequestCallback {

	final TripMembersPresenter presenter;
	
	MembersLoadCallback(TripMembersPresenter presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new MembersNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new MembersParseTask(this, response));
	}

}
