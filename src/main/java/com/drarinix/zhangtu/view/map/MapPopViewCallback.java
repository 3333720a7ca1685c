/*
 * Links the map pop view to the map view. Checking an item in the pop view acts as a click on that
 * item's marker. Hiding the pop view restores the selected marker's icon and clears the selection.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.bean.BasePoi;

class MapPopViewCallback implements MapPopView.OnItemCheckedListener {

    final ScenicMapView mapView;

    MapPopViewCallback(ScenicMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onItemChecked(BasePoi item, int position) {
        // The marker is found by the POI object itself, so the POI must be a key in scenicMarkers.
        Marker marker = mapView.scenicMarkers.get(item);
        mapView.handleMarkerClick(marker);
    }

    @Override
    public void onHide() {
        if (mapView.selectedScenic != null) {
            Marker marker = mapView.scenicMarkers.get(mapView.selectedScenic);
            mapView.updateMarkerIcon(mapView.selectedScenic, marker, false);
            mapView.selectedScenic = null;
        }
    }
}
