/*
 * Runnable that finishes RegisterActivity when run, for posting to the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

class FinishRegisterActivityTask implements Runnable {

	final RegisterActivity activity;

	FinishRegisterActivityTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
