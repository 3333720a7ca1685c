/*
 * Fills or hides the lower tag grid and its title from a result list.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import java.util.ArrayList;

class PoiFilterUpdateListRunnable implements Runnable {

    final PoiFilter2Activity activity;
    final ArrayList items;

    PoiFilterUpdateListRunnable(PoiFilter2Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // A non-empty list shows the title and grid, sizes the grid, loads the tags and closes the
        // loading dialog.
        if (this.items.size() > 0) {
            this.activity.selectTitle.setVisibility(View.VISIBLE);
            this.activity.selectGrid.setVisibility(View.VISIBLE);
            this.activity.computeGridHeight(this.activity.selectGrid, this.items);
            this.activity.selectAdapter.setTags(this.items);
            this.activity.hideLoaddingDialog();
        } else {
            // An empty list hides both but leaves the adapter's earlier tags and the loading
            // dialog unchanged.
            this.activity.selectTitle.setVisibility(View.GONE);
            this.activity.selectGrid.setVisibility(View.GONE);
        }
    }
}
