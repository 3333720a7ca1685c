/*
 * Click handler that sends the address through submitAddress. With no loaded address it passes
 * "1"; otherwise it resends the current address's is_default value unchanged.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class DefaultAddressListener implements View.OnClickListener {
    final SettingEditAddressActivity activity;

    /*package*/ DefaultAddressListener(SettingEditAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.address == null) {
            activity.submitAddress("1");
        } else {
            activity.submitAddress(activity.address.is_default);
        }
    }
}
