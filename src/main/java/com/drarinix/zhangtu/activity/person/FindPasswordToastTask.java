/*
 * Runnable that shows the message as a toast of the given type through ToastUtil, so a caller can
 * post it to the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

import com.drarinix.zhangtu.utils.ToastUtil;

class FindPasswordToastTask implements Runnable {

	final FindPasswordActivity activity;

	final String message;

	final int type;

	FindPasswordToastTask(FindPasswordActivity activity, String message,
			int type) {
		this.activity = activity;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		ToastUtil.showByType(message, type);
	}

}
