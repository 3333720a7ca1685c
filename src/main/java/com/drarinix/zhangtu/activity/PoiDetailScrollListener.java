/*
 * Handles detail-page scrolling: it fades the toolbar in as the header scrolls under it, calls
 * showImpress whenever the comment view's impression bottom lies within the window height plus the
 * scroll, and hides the footer on UP states and shows it on DOWN.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

class PoiDetailScrollListener implements ScrollableListener {

    final PoiDetailActivity activity;

    PoiDetailScrollListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int y, boolean firstScroll, boolean dragging) {
        // This is the fraction of the header span scrolled, computed as float division. For
        // example, head bottom 600, toolbar bottom 200 and y 100 give 0.25, and y 500 gives 1.25,
        // capped to 1.
        float alpha = (float) y
                / (this.activity.headView.getBottom() - this.activity.toolBar
                .getBottom());
        float minAlpha = Math.min(1, alpha);

        // Past 1, only the first event sets ready and applies alpha 1; later ones are skipped
        // until alpha falls back into range.
        if (alpha <= 1 || !this.activity.ready) {
            if (alpha <= 1 && alpha >= 0) {
                this.activity.ready = false;
            }

            if (alpha > 1) {
                this.activity.ready = true;
            }

            this.activity.updateToolbarAlpha(minAlpha);
        }

        View rootView = this.activity.getWindow().findViewById(android.R.id.content);
        if (this.activity.commentView.getTop() + this.activity.commentView.getImpressBottom() <= rootView.getHeight() + y) {
            this.activity.commentView.showImpress();
        }
    }

    @Override
    public void onScrollStopped() {

    }

    @Override
    public void onScrollStateChanged(ScrollState state) {
        if (state == ScrollState.UP) {
            this.activity.footerBar.setVisibility(View.GONE);
        } else if (state == ScrollState.DOWN){
            this.activity.footerBar.setVisibility(View.VISIBLE);
        }
    }
}
