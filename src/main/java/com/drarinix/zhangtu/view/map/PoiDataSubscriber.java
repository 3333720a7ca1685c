package com.drarinix.zhangtu.view.map;

import com.drarinix.lib.server.zhangtu.bean.Poi;

import rx.Subscriber;

/**
 * Replaces the poi markers with the loaded ones on the main thread; when asked, the map then
 * zooms to show them all.
 */
class PoiDataSubscriber extends Subscriber<MarkerHolder<Poi>> {
    final CngTextureMapView.DataLoader loader;
    final boolean fitMarkers;

    PoiDataSubscriber(CngTextureMapView.DataLoader loader, boolean fitMarkers) {
        this.loader = loader;
        this.fitMarkers = fitMarkers;
    }

    @Override
    public void onStart() {
        loader.getMapView().clearPoiMarkers();
    }

    @Override
    public void onNext(MarkerHolder<Poi> holder) {
        loader.getMapView().addPoiMarker(holder);
    }

    @Override
    public void onCompleted() {
        if (fitMarkers) {
            loader.getMapView().zoomToFitMarkers(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
