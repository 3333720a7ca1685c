/*
 * Runnable that passes a stored list to the nearby map view's showFootprints. NearByListTask does
 * the same for scenic spots through showScenics.
 */
package com.drarinix.zhangtu.fragment;

import java.util.List;

class NearByAppendListTask implements Runnable{
    final MainNearByFragment fragment;
    final List list;

    NearByAppendListTask(MainNearByFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        fragment.mapView.showFootprints(list);
    }
}
