/*
 * Runs via view.runOnUi when the point-details request fails: closes the loading dialog and shows
 * the network-failure text.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class PoiDetailsNetFailedTask implements Runnable {

	final ThemePoiDetailsLoadCallback callback;
	
	PoiDetailsNetFailedTask(ThemePoiDetailsLoadCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showProgress(R.string.str_net_failed);
		
	}

}
