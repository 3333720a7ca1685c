/*
 * When run, passes the index fixed at construction to the data source's clearClickState. A later
 * change to the caller's index has no effect on it.
 */
package com.drarinix.zhangtu.activity.player;

class FindFriendsSelectRunnable implements Runnable
{
	final FindFriendsActivity activity;
	final int index;

	FindFriendsSelectRunnable(FindFriendsActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run()
	{
		activity.dataSource.clearClickState(index);
	}
}
