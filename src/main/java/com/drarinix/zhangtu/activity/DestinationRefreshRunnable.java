package com.drarinix.zhangtu.activity;

/** 刷新数据 */
class DestinationRefreshRunnable implements Runnable {
	final OptimalDestinationListActivity activity;

	DestinationRefreshRunnable(OptimalDestinationListActivity destinationListActivity) {
		activity = destinationListActivity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
