/*
 * Dialog click handler for an update prompt. It always dismisses the dialog, and only when the
 * update is flagged mandatory (is_must_upgrade == 1) does it call UpdateUtil.forceUpgrade with
 * true.
 */
package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.drarinix.zhangtu.bean.Update;

final class ForceUpgradeListener implements DialogInterface.OnClickListener
{
	final Update update;
	final Context context;

	ForceUpgradeListener(Update update1, Context context1)
	{
		update = update1;
		context = context1;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		if (update.is_must_upgrade == 1)
			UpdateUtil.forceUpgrade(context, true);
	}
}
