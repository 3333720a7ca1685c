/*
 * Handles the confirm button of an update dialog. It dismisses the dialog and opens the download
 * page when the update has an app_url. For a mandatory update it then sends message 1001 to the
 * given handler one second later.
 */
package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.drarinix.zhangtu.bean.Update;

final class UpdateDownloadListener implements android.content.DialogInterface.OnClickListener
{
	final Update update;
	final Context context;
	final Handler handler;

	UpdateDownloadListener(Update update1, Context context1, Handler handler1)
	{
		update = update1;
		context = context1;
		handler = handler1;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();

		// An exception from opening the page is caught and shown as a warning toast (type 3), so
		// the mandatory-update message below is still sent.
		try
		{
			if (!TextUtils.isEmpty(update.app_url))
			{
				UpdateUtil.openDownloadPage(context);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtil.showByType("当前手机没有安装应用市场", 3);
		}
		if (update.is_must_upgrade == 1)
			handler.sendEmptyMessageDelayed(1001, 1000L);
	}

}
