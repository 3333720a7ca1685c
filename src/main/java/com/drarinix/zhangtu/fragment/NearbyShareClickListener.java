/*
 * Share click handler that passes the nearby scenic list, with the value 4, to
 * TripPoiLauncher.launchTripAddPoi.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.utils.TripPoiLauncher;

import java.util.List;

class NearbyShareClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    NearbyShareClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<Scenic> list = fragment.adapter.getItems();
        // A null or empty list launches nothing, so the click has no effect until the adapter
        // holds items.
        if (list != null && !list.isEmpty()) {
            TripPoiLauncher.launchTripAddPoi(fragment.getUIContext(), list, 4);
        }
    }
}
