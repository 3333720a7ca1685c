/*
 * Dismisses RegisterActivity's loading dialog only when it exists and is showing, so a repeated
 * post or a missing dialog does nothing.
 */
package com.drarinix.zhangtu.activity.person;

class HideLoadingDialogTask implements Runnable {

	final RegisterCheckCodeListener listener;

	HideLoadingDialogTask(RegisterCheckCodeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.loadingDialog != null
				&& listener.activity.loadingDialog.isShowing()) {
			listener.activity.loadingDialog.dismiss();
		}
	}

}
