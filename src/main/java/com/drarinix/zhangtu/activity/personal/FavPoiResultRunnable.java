/*
 * Applies a loaded list of saved places to the fragment's adapter on the UI thread, then sets the
 * list's page state.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

class FavPoiResultRunnable implements Runnable {
    final FavPoiLoadThread thread;
    final List poiList;

    FavPoiResultRunnable(FavPoiLoadThread thread, List poiList) {
        this.thread = thread;
        this.poiList = poiList;
    }

    @Override
    public void run() {
        thread.fragment.adapter.setItems(poiList, true);
        // The whole table comes in one load, so the state is Empty for zero rows and End
        // otherwise, with no next page to fetch.
        if (poiList.size() == 0) {
            thread.fragment.recyclerView.setState(PageState.Empty);
        } else {
            thread.fragment.recyclerView.setState(PageState.End);
        }
    }
}
