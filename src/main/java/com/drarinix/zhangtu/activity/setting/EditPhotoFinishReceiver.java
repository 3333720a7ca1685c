/*
 * Closes the photo-edit screen once a broadcast reports a successful user-info upload. Login,
 * logout and every other action leave it open.
 */
package com.drarinix.zhangtu.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class EditPhotoFinishReceiver extends BroadcastReceiver {

    final SettingEditPhotoActivity activity;

    EditPhotoFinishReceiver(SettingEditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A null action fails this equals check and is ignored.
        if (AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS.equals(action)) {
            activity.finish();
        }
    }

}
