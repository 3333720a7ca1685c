package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

/**
 * Runs via view.runOnUi when the join-decision request fails: closes the loading dialog and shows
 * the network-failure text.
 */
class HandleJoinNetFailedTask implements Runnable {

	final HandleJoinCallback callback;
	
	HandleJoinNetFailedTask(HandleJoinCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showProgress(R.string.str_net_failed);
	}

}
