/*
 * Shows the given message as a toast of the given type through ToastUtil;
 * RegisterCheckCodeListener hands it to runOnUiThread so the toast appears on the UI thread.
 */
package com.drarinix.zhangtu.activity.person;

import com.drarinix.zhangtu.utils.ToastUtil;

class CheckCodeToastTask implements Runnable {

	final RegisterCheckCodeListener listener;

	final String message;

	final int type;

	CheckCodeToastTask(RegisterCheckCodeListener listener, String message,
			int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		ToastUtil.showByType(message, type);

	}

}
