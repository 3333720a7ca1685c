package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

/** 显示Toast */
class ToastMessageRunnable implements Runnable {
	final OptimalDestinationListActivity activity;
	final String message;
	final int duration;

	ToastMessageRunnable(OptimalDestinationListActivity destinationListActivity, String message, int duration) {
		activity = destinationListActivity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		ToastUtil.showByType(message, duration);
	}
}
