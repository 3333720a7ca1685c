/*
 * Keeps map markers in step with the selected POI once camera movement ends; the first finished
 * move after autoCenter is set centers on the first POI instead.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.drarinix.zhangtu.utils.MarkerIconCache;

class TripMapCameraChangeListener implements AMap.OnCameraChangeListener {

    final TripAddPoiMapFragment fragment;

    TripMapCameraChangeListener(TripAddPoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // One-shot flag: it resets lastIndex, moves to POI 0, then clears itself so later moves
        // take the highlight branch.
        if (fragment.autoCenter) {
            fragment.lastIndex = 0;
            fragment.moveToPoi(0);
            fragment.autoCenter = false;
        } else if (fragment.pois.size() > 0) {
            // Reset the previous marker to its normal icon and highlight the selected one
            fragment.markers.get(fragment.lastIndex).setIcon(MarkerIconCache.getMarkerIcon(
                    fragment.buildIconPaths(fragment.pois.get(fragment.lastIndex))[0]));
            fragment.markers.get(fragment.selectedPosition).setIcon(MarkerIconCache.getMarkerIcon(
                    fragment.buildIconPaths(fragment.pois.get(fragment.selectedPosition))[1]));
            // Raised so the highlighted marker draws above overlapping ones.
            fragment.markers.get(fragment.selectedPosition).setToTop();
            // Remembered for the next reset; e.g. going from POI 2 to 5 resets marker 2, then
            // highlights 5.
            fragment.lastIndex = fragment.selectedPosition;
        }
    }
}
