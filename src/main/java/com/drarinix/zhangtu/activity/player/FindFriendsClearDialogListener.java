/*
 * For whichever dialog button it is attached to, dismisses the dialog first and then clears the
 * activity's data source. The which argument is ignored.
 */
package com.drarinix.zhangtu.activity.player;

import android.content.DialogInterface;

class FindFriendsClearDialogListener implements DialogInterface.OnClickListener
{
	final FindFriendsActivity activity;

	FindFriendsClearDialogListener(FindFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.dataSource.clear();
	}
}
