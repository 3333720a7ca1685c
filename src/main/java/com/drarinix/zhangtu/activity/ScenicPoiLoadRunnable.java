/*
 * Puts a loaded POI list on the map and into the list adapter, then sets the list's page state
 * from its size.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

class ScenicPoiLoadRunnable implements Runnable {
    final ScenicPoiListActivity activity;
    final List list;

    ScenicPoiLoadRunnable(ScenicPoiListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return; // posted by a reply just before the screen closed: its map is gone
        }
        activity.mapView.showPois(list);
        // The true flag is passed to the adapter's addPois along with the list.
        activity.poiAdapter.addPois(list, true);
        // A list with zero items shows the Empty state, and any other list shows End.
        if (list.size() == 0) {
            activity.poiRecyclerView.setState(PageState.Empty);
        } else {
            activity.poiRecyclerView.setState(PageState.End);
        }
    }
}
