package com.drarinix.zhangtu.fragment;

class NearByStartTask implements Runnable{
    final MainNearByFragment fragment;

    NearByStartTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The spots are on their way: the spinner takes the location button's place.
        fragment.mapView.showLoading();
    }
}
