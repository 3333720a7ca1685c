/*
 * Shows a loaded tag list in the filter grid. It first resizes the grid to fit the list, then
 * gives the tags to the adapter and hides the loading dialog.
 */
package com.drarinix.zhangtu.activity;

import java.util.ArrayList;

class ScenicFilterLoadRunnable implements Runnable {
    final ScenicFilterActivity activity;
    final ArrayList list;

    ScenicFilterLoadRunnable(ScenicFilterActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.adjustGridHeight(activity.filterGrid, list);
        activity.adapter.setTags(list);
        activity.hideLoaddingDialog();
    }
}
