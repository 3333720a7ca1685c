/*
 * Handles the topic-detail request for TopicPresenterImpl and shows the loading dialog at start.
 * Failure and success are passed to view.runOnUi as TopicDetailsFailRunnable and
 * TopicDetailsParseRunnable, which hide the dialog and update the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class TopicDetailsCallback implements RequestCallback {

	final TopicPresenterImpl presenter;

	TopicDetailsCallback(TopicPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.runOnUi(new TopicDetailsFailRunnable(this));
	}

	@Override
	public void onSuccess(String t) {
		presenter.view.runOnUi(new TopicDetailsParseRunnable(this, t));
	}
}
