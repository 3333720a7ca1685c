/*
 * Starts a friend search with the search box's current text, but only when the keyboard's search
 * action fires.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchFriendsEditorActionListener implements TextView.OnEditorActionListener
{
	final SearchFriendsActivity activity;

	SearchFriendsEditorActionListener(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			activity.dataSource.searchFriend(activity.searchInput.getText().toString());
		}
		// False means the event is not consumed, so the keyboard's default handling still runs for
		// every action, search included.
		return false;
	}
}
