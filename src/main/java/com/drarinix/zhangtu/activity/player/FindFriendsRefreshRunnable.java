package com.drarinix.zhangtu.activity.player;

class FindFriendsRefreshRunnable implements Runnable
{
	final FindFriendsActivity activity;

	FindFriendsRefreshRunnable(FindFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Running this empties the phone adapter through its clear method.
		activity.phoneAdapter.clear();
	}
}
