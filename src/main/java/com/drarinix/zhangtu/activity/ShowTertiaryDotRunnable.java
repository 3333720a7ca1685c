package com.drarinix.zhangtu.activity;

/** 显示广场菜单红点 */
class ShowTertiaryDotRunnable implements Runnable {
	final MainActivity activity;

	ShowTertiaryDotRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		if(activity.squareMenu != null && activity.squareMenu.isEnabled()) {
			activity.squareMenu.setDotVisible(true);
		}
	}
}
