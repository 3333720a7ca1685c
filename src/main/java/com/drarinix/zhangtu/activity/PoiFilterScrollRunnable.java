/*
 * Scrolls the filter page by an offset derived from both grids, the header height and 15 dp.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.DisplayUtil;

class PoiFilterScrollRunnable implements Runnable {

    final PoiFilter2Activity activity;

    PoiFilterScrollRunnable(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int padding_hight = (int)DisplayUtil.dpToPx(this.activity.context, 15);
        int scroll_offset = this.activity.selectedGrid.getHeight() - this.activity.availableHeight + this.activity.selectGrid.getHeight()/2 + this.activity.filterHeight + padding_hight + 150;
        // The scroll is relative to the current position. For example, grids 300 and 400,
        // available height 250, filter 100 and 15 dp = 45 px give 300-250+200+100+45+150 = 545.
        this.activity.scrollView.scrollBy(0,scroll_offset);
    }
}
