package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * 加载下一页
 */
class DestinationLoadMoreListener implements LoadNextListener {
	final OptimalDestinationListActivity activity;

	DestinationLoadMoreListener(OptimalDestinationListActivity destinationListActivity) {
		activity = destinationListActivity;
	}

	@Override
	public void onLoadNext() {
		activity.dataLoader.loadDestinations(activity.typeId, activity.pageNum, activity.pageSize, false);
	}
}
