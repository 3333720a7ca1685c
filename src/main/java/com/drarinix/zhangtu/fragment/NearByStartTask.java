package com.drarinix.zhangtu.fragment;

class NearByStartTask implements Runnable{
    final MainNearByFragment fragment;

    NearByStartTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Forwards resume to the map view so it follows the fragment's lifecycle.
        fragment.mapView.onResume();
    }
}
