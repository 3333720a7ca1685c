/*
 * Resets the detail toolbar to fully transparent, the alpha the scroll listener computes when the
 * scroll offset is 0.
 */
package com.drarinix.zhangtu.activity;

class PoiDetailResetOffsetRunnable implements Runnable {

    final PoiDetailActivity activity;

    PoiDetailResetOffsetRunnable(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateToolbarAlpha(0);
    }
}
