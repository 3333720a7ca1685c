/*
 * Turns an AddFriendDialog result into a SearchFriendsPostRunnable carrying the same index, posted
 * to the activity's UI thread.
 */
package com.drarinix.zhangtu.activity.player;

class SearchFriendsSearchListener implements AddFriendDialog.OnResultListener
{
	final SearchFriendsActivity activity;

	SearchFriendsSearchListener(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int index)
	{
		activity.runOnUiThread(new SearchFriendsPostRunnable(this, index));
	}
}
