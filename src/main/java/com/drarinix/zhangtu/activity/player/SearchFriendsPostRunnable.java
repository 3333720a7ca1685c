package com.drarinix.zhangtu.activity.player;

class SearchFriendsPostRunnable implements Runnable
{
	final SearchFriendsSearchListener owner;
	final int index;

	SearchFriendsPostRunnable(SearchFriendsSearchListener owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run()
	{
		// Reaches the activity through the owning listener, then selects the index.
		owner.activity.dataSource.select(index);
	}
}
