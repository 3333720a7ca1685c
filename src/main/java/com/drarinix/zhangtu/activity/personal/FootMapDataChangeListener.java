package com.drarinix.zhangtu.activity.personal;

import com.amap.api.maps.model.LatLng;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.view.map.CngTextureMapView;

/**
 * Tapping a scenic marker on the footprint map pages to that spot; the other map events have
 * nothing to do here.
 */
class FootMapDataChangeListener implements CngTextureMapView.MapDataChangeListener {
	final PersonalFootActivity activity;

	FootMapDataChangeListener(PersonalFootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserLocationChanged(LatLng newLatLong) {
	}

	@Override
	public void onPoiSelected(Poi poi) {
	}

	@Override
	public void onScenicSelected(Scenic scenic) {
		activity.pagerView.scrollToScenic(scenic);
	}

	@Override
	public void onMapClicked(LatLng latLng) {
	}

	@Override
	public void onPoiInfoRequested(Poi poi) {
	}
}
