package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

/** 登录、退出与推送广播接收器 */
class MainBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainBroadcastReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)) {
			if(activity.syncService != null) {
				activity.syncService.uploadFavorites();
			}
			activity.requestUnread();
		} else if(AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)) { // no unread dots left of the last user
			activity.squareMenu.setDotVisible(false);
			activity.discoverMenu.setDotVisible(false);
			activity.personalMenu.setDotVisible(false);
		} else if(AppContext.INTENT_ACTION_RECEIVER_PUSH.equals(action)) {
			activity.requestUnread();
		}
	}
}
