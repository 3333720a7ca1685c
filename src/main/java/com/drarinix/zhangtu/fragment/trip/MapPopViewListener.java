/*
 * Links the map's pop-up list to the map: checking an item moves the map to the POI at the same
 * position.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.view.map.MapPopView;

class MapPopViewListener implements MapPopView.OnItemCheckedListener {

    final TripAddPoiMapFragment fragment;

    MapPopViewListener(TripAddPoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(BasePoi boxItem, int position) {
        fragment.moveToPoi(position);
    }

    /**
     * Hiding the pop-up leaves the map as it is.
     */
    @Override
    public void onHide() {

    }
}
