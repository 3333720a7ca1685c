/*
 * Runnable that turns off the name screen's refresh spinner, so it can be posted to the view's
 * thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditNameStopRefresh implements Runnable {
	final SettingEditNameActivity activity;

	EditNameStopRefresh(SettingEditNameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshLayout.setRefreshing(false);
	}

}
