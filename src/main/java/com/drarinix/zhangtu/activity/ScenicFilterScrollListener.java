/*
 * Scroll listener for the filter screen that shows the range layout once the content is scrolled
 * far enough. Both stop and state changes are ignored.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

class ScenicFilterScrollListener implements ScrollableListener {
    final ScenicFilterActivity activity;

    ScenicFilterScrollListener(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int y, boolean isFirstScroll, boolean dragging) {
        // The threshold is 35 dp converted to pixels for the current context, so it covers the
        // same physical distance on any screen density.
        if (y >= (int) DisplayUtil.dpToPx(activity.getUIContext(), 35)) {
            activity.rangeLayout.setVisibility(View.VISIBLE);
        } else {
            // Scrolling back above the threshold hides the range layout completely and frees its
            // space.
            activity.rangeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStopped() {
        //NOP
    }

    @Override
    public void onScrollStateChanged(ScrollState state) {
        //NOP
    }
}
