package com.drarinix.zhangtu.utils;

/**
 * Posted by ToastUtil.show from threads other than the main one; it runs showNow on the main
 * thread with the stored message and icon.
 */
final class ToastRunnable implements Runnable {
	final String message;
    final int iconRes;

    ToastRunnable(String msg, int resid) {
		super();
		message = msg;
        iconRes = resid;
	}

	public void run() {
        ToastUtil.showNow(message, iconRes);
	}
}
