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
		// Reaches the activity through the owning listener, then marks the row at the index.
		owner.activity.dataSource.resetClick(index);
	}
}
