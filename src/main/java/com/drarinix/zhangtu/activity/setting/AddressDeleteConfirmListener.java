/*
 * Dialog button listener that deletes the one Address it was built with, through
 * SettingAddressActivity.deleteAddress, when its button is pressed.
 */
package com.drarinix.zhangtu.activity.setting;

import android.content.DialogInterface;

import com.drarinix.zhangtu.bean.Address;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {

    final SettingAddressActivity activity;
    final Address address;

    AddressDeleteConfirmListener(SettingAddressActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteAddress(address);
    }

}
