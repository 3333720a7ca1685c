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
		// Redraws the phone list after a row's click state changed.
		activity.phoneAdapter.notifyDataSetChanged();
	}
}
