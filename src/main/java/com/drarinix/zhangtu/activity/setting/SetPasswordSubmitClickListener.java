/*
 * Submit-button handler that hands all password submission work to
 * SettingSetPasswordActivity.submitPassword when clicked.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class SetPasswordSubmitClickListener implements View.OnClickListener {

    final SettingSetPasswordActivity activity;

    SetPasswordSubmitClickListener(SettingSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPassword();
    }

}
