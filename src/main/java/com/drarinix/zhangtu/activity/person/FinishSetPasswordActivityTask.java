/*
 * Runnable that finishes SetNewPasswordActivity when run; finishSelf posts it through
 * runOnUiThread.
 */
package com.drarinix.zhangtu.activity.person;

class FinishSetPasswordActivityTask implements Runnable {

	final SetNewPasswordActivity activity;

	FinishSetPasswordActivityTask(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
