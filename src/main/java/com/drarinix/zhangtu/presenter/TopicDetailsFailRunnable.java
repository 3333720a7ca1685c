/*
 * Runs after a failed topic-detail request: it hides the loading dialog and shows the
 * network-failure message through showProgress.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class TopicDetailsFailRunnable implements Runnable {

	final TopicDetailsCallback callback;

	TopicDetailsFailRunnable(TopicDetailsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showProgress(R.string.str_net_failed);
	}
}
