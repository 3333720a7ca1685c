package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.lib.server.zhangtu.bean.Scenic;

import rx.functions.Func1;

/**
 * Turns a scenic into the options and icons of its marker, off the main thread.
 */
class ScenicDataFunc implements Func1<Scenic, MarkerHolder<Scenic>> {
    final CngTextureMapView.DataLoader loader;

    ScenicDataFunc(CngTextureMapView.DataLoader loader) {
        this.loader = loader;
    }

    @Override
    public MarkerHolder<Scenic> call(Scenic scenic) {
        BitmapDescriptor[] icons = MarkerManager.scenicIcons(scenic, loader.getMapView().scenicIconMode);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(scenic.scenicLat, scenic.scenicLng))
                .icon(icons[0])
                .anchor(0.5f, 1f);
        return new MarkerHolder<Scenic>(scenic, options, icons[0], icons[1]);
    }
}
