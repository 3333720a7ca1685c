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
		// Marks the Sina row at the captured index as invited.
		activity.dataSource.clearSinaClickState(index);
	}
}
