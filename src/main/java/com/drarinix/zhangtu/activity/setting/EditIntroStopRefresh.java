/*
 * Runnable that turns off the intro screen's swipe-refresh spinner, so it can be posted to the
 * view's thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditIntroStopRefresh implements Runnable {
	final SettingEditIntroActivity activity;

	EditIntroStopRefresh(SettingEditIntroActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.swipeRefreshLayout.setRefreshing(false);
	}

}
