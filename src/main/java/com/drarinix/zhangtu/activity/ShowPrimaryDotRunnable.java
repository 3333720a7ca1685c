package com.drarinix.zhangtu.activity;

/** 显示个人菜单红点 */
class ShowPrimaryDotRunnable implements Runnable {
	final MainActivity activity;

	ShowPrimaryDotRunnable(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		if(activity.personalMenu != null && activity.personalMenu.isEnabled()) {
			activity.personalMenu.setDotVisible(true);
		}
	}
}
