/*
 * Delivers a search result list to the search activity's adapter when run. It holds only the
 * reference passed to its constructor.
 */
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
		// Replaces the adapter's rows with the results.
		activity.adapter.replaceContacts(list);
	}
}
