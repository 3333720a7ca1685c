package com.drarinix.zhangtu.activity;

import java.util.ArrayList;

class PoiFilterUpdateGridRunnable implements Runnable {

    final PoiFilter2Activity activity;
    final ArrayList items;

    PoiFilterUpdateGridRunnable(PoiFilter2Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // An empty list, as when the last followed tag is taken out, only empties the grid; the
        // loading dialog and the grid's height stay as they are.
        if (this.items.size() > 0) {
            // Height is measured before the data is set and then drives the prompt visibility.
            int height = this.activity.computeGridHeight(this.activity.selectedGrid, this.items);
            this.activity.selectedAdapter.setTags(this.items);
            this.activity.updatePromptVisibility(height);
            this.activity.hideLoaddingDialog();
        } else {
            this.activity.selectedAdapter.setTags(this.items);
        }
    }
}
