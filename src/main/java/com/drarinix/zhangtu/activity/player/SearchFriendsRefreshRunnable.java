package com.drarinix.zhangtu.activity.player;

class SearchFriendsRefreshRunnable implements Runnable
{
	final SearchFriendsActivity activity;

	SearchFriendsRefreshRunnable(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// When run, calls refresh on the search activity's adapter.
		activity.adapter.refresh();
	}
}
