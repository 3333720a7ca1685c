/*
 * Runnable that turns off the gender screen's swipe-refresh spinner, so it can be posted to the
 * view's thread.
 */
package com.drarinix.zhangtu.activity.setting;

class EditGenderStopRefresh implements Runnable {
	final SettingEditGenderActivity activity;

	EditGenderStopRefresh(SettingEditGenderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.swipeRefreshLayout.setRefreshing(false);
	}

}
