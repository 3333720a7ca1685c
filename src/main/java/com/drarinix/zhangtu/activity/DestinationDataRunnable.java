package com.drarinix.zhangtu.activity;

import java.util.ArrayList;

/**
 * 填充数据
 */
class DestinationDataRunnable implements Runnable {
	final OptimalDestinationListActivity activity;
	final ArrayList items;
	final boolean refresh;

	DestinationDataRunnable(OptimalDestinationListActivity destinationListActivity, ArrayList items, boolean refresh) {
		activity = destinationListActivity;
		this.items = items;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		activity.adapter.replaceDestinations(items, refresh);
	}
}
