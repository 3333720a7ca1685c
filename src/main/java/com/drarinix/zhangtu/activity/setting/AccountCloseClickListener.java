/*
 * Closes the account settings screen when the attached view is clicked, by finishing the activity
 * it holds.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class AccountCloseClickListener implements View.OnClickListener {

    final SettingAccountActivity activity;

    AccountCloseClickListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
