package com.drarinix.zhangtu.view.map;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

import rx.Subscriber;

/**
 * Replaces the scenic markers with the loaded ones on the main thread; when asked, the map then
 * zooms to show them all.
 */
class ScenicDataSubscriber extends Subscriber<MarkerHolder<Scenic>> {
    final CngTextureMapView.DataLoader loader;
    final boolean fitMarkers;

    ScenicDataSubscriber(CngTextureMapView.DataLoader loader, boolean fitMarkers) {
        this.loader = loader;
        this.fitMarkers = fitMarkers;
    }

    @Override
    public void onStart() {
        loader.getMapView().clearScenicMarkers();
    }

    @Override
    public void onNext(MarkerHolder<Scenic> holder) {
        loader.getMapView().addScenicMarker(holder);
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
