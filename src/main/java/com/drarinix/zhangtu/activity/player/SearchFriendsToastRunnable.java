/*
 * When run, shows the captured text through ToastUtil.showByType, passing the captured int as the
 * type argument.
 */
package com.drarinix.zhangtu.activity.player;

import com.drarinix.zhangtu.utils.ToastUtil;

class SearchFriendsToastRunnable implements Runnable
{
	final SearchFriendsActivity activity;
	final String text;
	final int length;

	SearchFriendsToastRunnable(SearchFriendsActivity activity, String text, int length)
	{
		this.activity = activity;
		this.text = text;
		this.length = length;
	}

	@Override
	public void run()
	{
		ToastUtil.showByType(text, length);
	}
}
