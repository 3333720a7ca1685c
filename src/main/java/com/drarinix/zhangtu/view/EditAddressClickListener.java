/*
 * When an AddressItemView is clicked, opens the address editing screen for the address it shows,
 * using the view's context.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

import com.drarinix.zhangtu.activity.setting.SettingEditAddressActivity;

class EditAddressClickListener implements View.OnClickListener {
    final AddressItemView owner;

    EditAddressClickListener(AddressItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SettingEditAddressActivity.luanch(owner.context, owner.address);
    }
}
