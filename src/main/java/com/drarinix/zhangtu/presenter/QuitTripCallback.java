/*
 * Receives the reply to a quit-trip request. It shows the loading dialog on start and hands
 * failure to a QuitTripNetFailedTask, or the raw reply to a TripQuitResultTask, through
 * view.runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class QuitTripCallback implements RequestCallback {

	final TripMembersPresenter presenter;
	
	QuitTripCallback(TripMembersPresenter presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new QuitTripNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new TripQuitResultTask(this, response));
	}

}
