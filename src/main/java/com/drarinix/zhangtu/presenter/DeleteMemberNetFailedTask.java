/*
 * Runs via view.runOnUi when the removal request fails: closes the loading dialog, then shows the
 * removal-failed text through showProgress.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;

class DeleteMemberNetFailedTask implements Runnable {

	final DeleteMemberCallback callback;
	
	DeleteMemberNetFailedTask(DeleteMemberCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();
		callback.presenter.view.showProgress(R.string.trip_delete_member_failed);
	}

}
