/*
 * Runnable that shows a toast with the message and duration value captured at construction, so a
 * caller can hand it to the UI thread to run later.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.utils.ToastUtil;

class EditNameToastTask implements Runnable {
	final int duration;
	final String message;
	final SettingEditNameActivity activity;

	EditNameToastTask(SettingEditNameActivity activity, String message,
                      int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	public void run() {
		ToastUtil.showByType(message, duration);
	}

}
