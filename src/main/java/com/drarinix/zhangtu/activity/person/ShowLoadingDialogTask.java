/*
 * Shows RegisterActivity's loading dialog only if it exists and is not already showing, so
 * repeated posts open it once.
 */
package com.drarinix.zhangtu.activity.person;

class ShowLoadingDialogTask implements Runnable {

	final RegisterCheckCodeListener listener;

	ShowLoadingDialogTask(RegisterCheckCodeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.loadingDialog != null
				&& !listener.activity.loadingDialog.isShowing()) {
			listener.activity.loadingDialog.show();
		}
	}

}
