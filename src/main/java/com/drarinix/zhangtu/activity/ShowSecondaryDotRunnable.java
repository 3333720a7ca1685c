package com.drarinix.zhangtu.activity;

/** 显示发现菜单红点 */
class ShowSecondaryDotRunnable implements Runnable {
	final MainActivity activity;

	ShowSecondaryDotRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		if(activity.discoverMenu != null && activity.discoverMenu.isEnabled()) {
			activity.discoverMenu.setDotVisible(true);
		}
	}
}
