/*
 * Long-press handler for address rows: it reads the Address bound to the pressed AddressItemView
 * and asks the activity to show the delete dialog for it.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

import com.drarinix.zhangtu.bean.Address;
import com.drarinix.zhangtu.view.AddressItemView;

class AddressLongClickListener implements View.OnLongClickListener {

    final SettingAddressActivity activity;

    AddressLongClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast assumes this listener is attached only to AddressItemView instances.
        AddressItemView itemView = (AddressItemView) view;

        Address data = itemView.getData();

        activity.showDeleteDialog(data);

        // Returning false reports the long press as not consumed.
        return false;
    }

}
