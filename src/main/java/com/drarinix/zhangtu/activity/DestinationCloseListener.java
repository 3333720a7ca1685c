package com.drarinix.zhangtu.activity;

import android.view.View;

/** 关闭按钮事件 */
class DestinationCloseListener implements View.OnClickListener {
	final OptimalDestinationListActivity activity;

	DestinationCloseListener(OptimalDestinationListActivity destinationListActivity) {
		activity = destinationListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
