/*
 * Runnable that turns off the password screen's refresh spinner, so it can be posted to the view's
 * thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditPasswordStopRefresh implements Runnable {
	final SettingEditPasswordActivity activity;

	EditPasswordStopRefresh(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshLayout.setRefreshing(false);
	}

}
