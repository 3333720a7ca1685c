/*
 * Runnable that turns on the password screen's refresh spinner, so it can be posted to the view's
 * thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditPasswordStartRefresh implements Runnable {
	final SettingEditPasswordActivity activity;

	EditPasswordStartRefresh(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}

}
