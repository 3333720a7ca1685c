/*
 * Runnable that turns on the intro screen's swipe-refresh spinner, so it can be posted to the
 * view's thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditIntroStartRefresh implements Runnable {
	final SettingEditIntroActivity activity;

	EditIntroStartRefresh(SettingEditIntroActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.swipeRefreshLayout.setRefreshing(true);
	}

}
