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
		// Redraws the list after a row's click state changed.
		activity.adapter.notifyDataSetChanged();
	}
}
