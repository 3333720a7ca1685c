package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.lib.server.zhangtu.bean.Poi;

import rx.functions.Func1;

/**
 * Turns a poi into the options and icons of its marker, off the main thread.
 */
class PoiDataFunc implements Func1<Poi, MarkerHolder<Poi>> {
    final CngTextureMapView.DataLoader loader;

    PoiDataFunc(CngTextureMapView.DataLoader loader) {
        this.loader = loader;
    }

    @Override
    public MarkerHolder<Poi> call(Poi poi) {
        BitmapDescriptor[] icons = MarkerManager.poiIcons(poi, loader.getMapView().poiIconMode);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(poi.poiLat, poi.poiLng))
                .icon(icons[0])
                .anchor(0.5f, 1f);
        return new MarkerHolder<Poi>(poi, options, icons[0], icons[1]);
    }
}
