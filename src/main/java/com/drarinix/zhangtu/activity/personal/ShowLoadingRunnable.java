package com.drarinix.zhangtu.activity.personal;

/**
 * Shows the footprint screen's loading dialog unless it is already showing.
 */
class ShowLoadingRunnable implements Runnable {
	final PersonalFootActivity activity;

	ShowLoadingRunnable(PersonalFootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
	}
}
