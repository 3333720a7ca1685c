/*
 * Runnable that turns on the name screen's refresh spinner, so it can be posted to the view's
 * thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditNameStartRefresh implements Runnable {
	final SettingEditNameActivity activity;

	EditNameStartRefresh(SettingEditNameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}

}
