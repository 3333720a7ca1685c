package com.drarinix.zhangtu.activity.personal;

/**
 * Dismisses the footprint screen's loading dialog while it is showing.
 */
class HideLoadingRunnable implements Runnable {
	final PersonalFootActivity activity;

	HideLoadingRunnable(PersonalFootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
