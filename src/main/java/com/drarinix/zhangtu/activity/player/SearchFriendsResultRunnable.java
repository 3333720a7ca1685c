package com.drarinix.zhangtu.activity.player;

import java.util.ArrayList;

class SearchFriendsResultRunnable implements Runnable
{
	final SearchFriendsActivity activity;
	final ArrayList list;

	SearchFriendsResultRunnable(SearchFriendsActivity activity, ArrayList list)
	{
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run()
	{
		// Appends the results to the adapter as stored, without a copy.
		activity.adapter.addAll(list);
	}
}
