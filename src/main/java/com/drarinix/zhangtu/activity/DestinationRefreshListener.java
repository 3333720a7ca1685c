package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 刷新
 */
class DestinationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final OptimalDestinationListActivity activity;

	DestinationRefreshListener(OptimalDestinationListActivity destinationListActivity) {
		activity = destinationListActivity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 1;
		activity.dataLoader.loadDestinations(activity.typeId, activity.pageNum, activity.pageSize, true);
	}
}
