package com.drarinix.zhangtu.fragment;

class NearByStopTask implements Runnable{
    final MainNearByFragment fragment;

    NearByStopTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Forwards pause to the map view so it follows the fragment's lifecycle.
        fragment.mapView.onPause();
    }
}
