package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

/**
 * Runs via view.runOnUi when the quit request fails. It closes the loading dialog and shows the
 * network-failure text as a toast with level 3, not through showProgress.
 */
class QuitTripNetFailedTask implements Runnable {

	final QuitTripCallback callback;
	
	QuitTripNetFailedTask(QuitTripCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showToastMessage(callback.presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
	}

}
