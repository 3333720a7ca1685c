/*
 * Runnable that finishes LoginActivity when run, for posting to the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

class FinishLoginActivityTask implements Runnable {

	final LoginActivity activity;

	FinishLoginActivityTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
