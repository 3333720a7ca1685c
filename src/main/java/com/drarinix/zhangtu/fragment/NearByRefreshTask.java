/*
 * Runnable that hides the scenic message panel on the nearby map view, which undoes what
 * NearByScenicTask shows.
 */
package com.drarinix.zhangtu.fragment;

class NearByRefreshTask implements Runnable{
    final MainNearByFragment fragment;

    NearByRefreshTask(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mapView.hideScenicMessage();
    }
}
