package com.drarinix.zhangtu.activity.player;

class SearchFriendsClearRunnable implements Runnable
{
	final SearchFriendsActivity activity;

	SearchFriendsClearRunnable(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// When run, empties the search activity's adapter.
		activity.adapter.clear();
	}
}
