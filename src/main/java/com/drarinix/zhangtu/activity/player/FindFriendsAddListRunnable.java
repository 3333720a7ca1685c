/*
 * When run, hands the list captured at construction to the Sina adapter's replaceContacts. Only
 * the list reference is stored, not a copy.
 */
package com.drarinix.zhangtu.activity.player;

import java.util.ArrayList;

class FindFriendsAddListRunnable implements Runnable
{
	final FindFriendsActivity activity;
	final ArrayList list;

	FindFriendsAddListRunnable(FindFriendsActivity activity, ArrayList list)
	{
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run()
	{
		activity.sinaAdapter.replaceContacts(list);
	}
}
