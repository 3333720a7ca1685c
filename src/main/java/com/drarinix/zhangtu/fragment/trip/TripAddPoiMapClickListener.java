/*
 * Click handler on the add-POI map screen that calls the fragment's goBack when the bound view is
 * tapped.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripAddPoiMapClickListener implements View.OnClickListener {

    final TripAddPoiMapFragment fragment;

    TripAddPoiMapClickListener(TripAddPoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
