/*
 * Turns a tap on a search-result location into the fragment's returned location. A null item is
 * ignored and nothing is returned.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.adapter.LocationSearchAdapter;
import com.drarinix.zhangtu.bean.LocationItem;

class LocationClickListener implements LocationSearchAdapter.LocationClickCallback {
    final LocationSelectFragment fragment;

    LocationClickListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(View view, LocationItem item, int position) {
        if(item != null) {
            this.fragment.returnLocation(item);
        }

    }
}
