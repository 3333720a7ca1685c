/*
 * Receives the reply to the topic-list request. It shows the loading dialog on start and hands
 * failure or the reply to view.runOnUi as a ThemeListNetFailedTask or a ThemeListParseTask.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class ThemeListLoadCallback implements RequestCallback {

	final ThemeListPresenter presenter;
	
	ThemeListLoadCallback(ThemeListPresenter presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new ThemeListNetFailedTask(this));
	}

	@Override
	public void onSuccess(String response) {
		presenter.view.runOnUi(new ThemeListParseTask(this, response));
	}

}
