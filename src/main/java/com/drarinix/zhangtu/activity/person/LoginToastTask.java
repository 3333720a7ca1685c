/*
 * Runnable that shows the message as a toast of the given type through ToastUtil, for posting to
 * the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

import com.drarinix.zhangtu.utils.ToastUtil;

class LoginToastTask implements Runnable {

	final LoginActivity activity;

	final String message;

	final int type;

	LoginToastTask(LoginActivity activity, String message, int type) {
		this.activity = activity;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		ToastUtil.showByType(message, type);
	}

}
