/*
 * Receives the reply to the point-details request. It shows the loading dialog on start and hands
 * failure or the reply to view.runOnUi as a PoiDetailsNetFailedTask or a PoiDetailsParseTask.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class ThemePoiDetailsLoadCallback implements RequestCallback {

	final ThemePoiDetailsPresenter presenter;
	
	ThemePoiDetailsLoadCallback(ThemePoiDetailsPresenter presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new PoiDetailsNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new PoiDetailsParseTask(this, response));
	}

}
