/*
 * Routes taps and long presses on the location list. A tap on an item of type 1 confirms the
 * current selection, and a tap on any other item returns that item. A long press opens the
 * add-location screen for the item.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.adapter.LocationAdapter;
import com.drarinix.zhangtu.bean.LocationItem;

class LocationItemListener implements LocationAdapter.OnLocationItemClickListener {
    final LocationSelectFragment fragment;

    LocationItemListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(View view, LocationItem item, int position) {
        if(item != null) {
            if(item.type == 1) {
                this.fragment.confirmSelection();
                return;
            }

            this.fragment.returnLocation(item);
        }

    }

    public void onItemLongClick(View view, LocationItem item, int position) {
        this.fragment.openAddLocation(item);
    }
}
