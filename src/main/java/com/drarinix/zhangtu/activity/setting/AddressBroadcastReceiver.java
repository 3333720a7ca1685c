/*
 * Reloads the address list of the held SettingAddressActivity when a broadcast reports a user-info
 * upload, a login or a logout. Any other action is ignored.
 */
package com.drarinix.zhangtu.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class AddressBroadcastReceiver extends BroadcastReceiver {

    final SettingAddressActivity activity;

    AddressBroadcastReceiver(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction can return null. Calling equals on the constants turns that case into a plain
        // mismatch, so nothing is reloaded.
        String action = intent.getAction();

        if (AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS.equals(action)
                || AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)
                || AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)) {
            activity.loadAddresses();
        }
    }

}
