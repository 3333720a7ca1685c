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
		// Marks the row at the captured index as invited.
		activity.dataSource.resetClick(index);
	}
}
