/*
 * Scroll listener for the scenic detail screen. As the user scrolls, it fades the title in, shows
 * the comment view's impression part once that part comes into view, and hides or shows the footer
 * bar by scroll direction.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

class ScenicDetailScrollListener implements ScrollableListener {
    final ScenicDetailActivity activity;

    ScenicDetailScrollListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int y, boolean isFirstScroll, boolean dragging) {
        // The ratio is scroll offset over the distance from the toolbar bottom to the header
        // bottom. For example, a header bottom of 600 and a toolbar bottom of 150 give a span of
        // 450, so y 225 gives ratio 0.5 and alpha 0.5.
        float ratio = (float) y / (activity.headView.getBottom() - activity.toolBar.getBottom());
        float alpha = Math.min(1, ratio);
        // Past the header, the title gets alpha 1 once and loaded is set, so later scrolls past 1
        // skip the update until the ratio falls back into 0 to 1.
        if (ratio <= 1 || !activity.loaded) {
            if (ratio <= 1 && ratio >= 0)
                activity.loaded = false;
            if (ratio > 1)
                activity.loaded = true;
            activity.setTitleAlpha(alpha);
        }
        View contentView = activity.getWindow().findViewById(android.R.id.content);
        // The impression part is shown once its bottom, counted from the window top, lies within
        // the content height plus the scroll offset.
        if (activity.commentView.getImpressBottom() + activity.commentView.getTop() <= contentView.getHeight() + y) {
            activity.commentView.showImpress();
        }
    }

    @Override
    public void onScrollStopped() {
        //NOP
    }

    @Override
    public void onScrollStateChanged(ScrollState state) {
        // Any state other than UP or DOWN leaves the footer bar as it is.
        if (state == ScrollState.UP) {
            activity.footerBar.setVisibility(View.GONE);
        } else if (state == ScrollState.DOWN) {
            activity.footerBar.setVisibility(View.VISIBLE);
        }
    }
}
