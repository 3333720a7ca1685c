package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

/** 改变状态 */
class DestinationStateRunnable implements Runnable {
	final OptimalDestinationListActivity activity;
	final PageState state;

	DestinationStateRunnable(OptimalDestinationListActivity destinationListActivity, PageState state) {
		activity = destinationListActivity;
		this.state = state;
	}

	@Override
	public void run() {
		activity.recyclerView.setState(state);
	}
}
