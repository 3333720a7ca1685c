/*
 * Click handler that closes SettingEditAddressActivity by calling finish, without running any save
 * step.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class CloseAddressListener implements View.OnClickListener {
    final SettingEditAddressActivity activity;

    /*package*/ CloseAddressListener(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
