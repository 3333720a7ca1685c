/*
 * Runnable that shows the message as a toast of the given type through ToastUtil, for posting to
 * the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

import com.drarinix.zhangtu.utils.ToastUtil;

class OtherLoginToastTask implements Runnable {

	final OtherLoginView view;

	final String message;

	final int type;

	OtherLoginToastTask(OtherLoginView view, String message, int type) {
		this.view = view;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		ToastUtil.showByType(message, type);
	}

}
