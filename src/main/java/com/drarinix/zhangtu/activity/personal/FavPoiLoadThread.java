/*
 * Reads the saved places from the database on a background thread and hands them to the fragment's
 * UI thread through a FavPoiResultRunnable.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;

import java.util.List;

class FavPoiLoadThread extends Thread {
    final PersonalFavPoiFragment fragment;

    FavPoiLoadThread(PersonalFavPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final List<FavPoi> favPois = DBUtils.getPoiFav(fragment.getActivity());
        // A null result ends the thread without touching the list, which keeps its current state.
        if (favPois == null) {
            return;
        }
        fragment.runOnUiThreadSafe(new FavPoiResultRunnable(this, favPois));
    }
}
