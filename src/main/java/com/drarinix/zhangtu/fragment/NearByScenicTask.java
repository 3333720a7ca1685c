/*
 * Runnable that holds one Scenic and shows its message panel on the nearby map view.
 * NearByRefreshTask hides that panel again.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.Scenic;

class NearByScenicTask implements Runnable{
    final MainNearByFragment fragment;
    final Scenic scenic;

    NearByScenicTask(MainNearByFragment fragment, Scenic scenic) {
        this.fragment = fragment;
        this.scenic = scenic;
    }

    @Override
    public void run() {
        fragment.mapView.showScenicMessage(scenic);
    }
}
