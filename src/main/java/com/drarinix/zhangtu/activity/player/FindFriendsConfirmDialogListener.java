/*
 * For whichever dialog button it is attached to, dismisses the dialog and then asks the activity's
 * data source to upload phone data. The which argument is ignored.
 */
package com.drarinix.zhangtu.activity.player;

import android.content.DialogInterface;

class FindFriendsConfirmDialogListener implements DialogInterface.OnClickListener
{
	final FindFriendsActivity activity;

	FindFriendsConfirmDialogListener(FindFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.dataSource.uploadPhoneData();
	}
}
