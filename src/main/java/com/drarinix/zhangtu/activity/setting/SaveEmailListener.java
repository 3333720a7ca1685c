/*
 * Click handler that starts the email change by calling changeEmail on SettingEditEmailActivity;
 * it keeps no state of its own.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class SaveEmailListener implements View.OnClickListener {
    final SettingEditEmailActivity activity;
    /*package*/ SaveEmailListener(SettingEditEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeEmail();
    }
}
