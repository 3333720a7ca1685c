package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

/**
 * Runs via view.runOnUi when the topic-list request fails: closes the loading dialog, shows the
 * network-failure text and turns off the view's refreshing state.
 */
class ThemeListNetFailedTask implements Runnable {

	final ThemeListLoadCallback callback;
	
	ThemeListNetFailedTask(ThemeListLoadCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showProgress(R.string.str_net_failed);
		callback.presenter.view.setRefreshing(false);
	}

}
