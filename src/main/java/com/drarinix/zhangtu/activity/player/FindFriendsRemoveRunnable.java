package com.drarinix.zhangtu.activity.player;

class FindFriendsRemoveRunnable implements Runnable
{
	final FindFriendsActivity activity;
	final int index;

	FindFriendsRemoveRunnable(FindFriendsActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run()
	{
		// Removes the entry at the captured index from the activity's data source.
		activity.dataSource.remove(index);
	}
}
