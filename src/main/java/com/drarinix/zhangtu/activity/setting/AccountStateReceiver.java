/*
 * Broadcast receiver that makes the account settings screen reload its user details when an
 * upload-user-info, login or logout success intent arrives; any other action is ignored.
 */
package com.drarinix.zhangtu.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class AccountStateReceiver extends BroadcastReceiver {
	final SettingAccountActivity activity;

	AccountStateReceiver(SettingAccountActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS.equals(action) || AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)
				|| AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)) {
			activity.refreshUserInfo();
		}

	}

}
