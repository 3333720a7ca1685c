package com.drarinix.zhangtu.activity.player;

class SearchFriendsSelectRunnable implements Runnable
{
	final SearchFriendsActivity activity;
	final int index;

	SearchFriendsSelectRunnable(SearchFriendsActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run()
	{
		// Selects the captured index on the search activity's data source.
		activity.dataSource.select(index);
	}
}
