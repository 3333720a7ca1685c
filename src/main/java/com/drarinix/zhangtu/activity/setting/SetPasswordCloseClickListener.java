/*
 * Closes the set-password screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class SetPasswordCloseClickListener implements View.OnClickListener {

    final SettingSetPasswordActivity activity;

    SetPasswordCloseClickListener(SettingSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
