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
		// An empty search result empties the search activity's adapter.
		activity.adapter.clearContacts();
	}
}
