package com.drarinix.zhangtu.fragment;

class NearByStopTask implements Runnable{
    final MainNearByFragment fragment;

    NearByStopTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The request has ended: the location button comes back.
        fragment.mapView.hideLoading();
    }
}
