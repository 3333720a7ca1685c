/*
 * Closes the address settings screen when the attached view is clicked, by finishing the activity
 * it holds.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class AddressCloseClickListener implements View.OnClickListener {

    final SettingAddressActivity activity;

    AddressCloseClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
