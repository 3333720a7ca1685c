/*
 * Runnable that passes a stored list to the nearby map view's showScenics when it runs. It is the
 * scenic-spot counterpart of NearByAppendListTask.
 */
package com.drarinix.zhangtu.fragment;

import java.util.List;

class NearByListTask implements Runnable{
    final MainNearByFragment fragment;
    final List list;

    NearByListTask(MainNearByFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        fragment.mapView.showScenics(list);
    }
}
