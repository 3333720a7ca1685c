package com.drarinix.zhangtu.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * After the first layout, takes the first view of the scroll content as the view to stretch and
 * its laid-out height as the height it returns to.
 */
class ZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullZoomScrollView scrollView;

    ZoomLayoutListener(PullZoomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        if (scrollView.getChildCount() == 0) {
            return;
        }
        View content = scrollView.getChildAt(0);
        View zoomView = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        if (zoomView.getHeight() <= 0) {
            return;
        }
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollView.zoomView = zoomView;
        scrollView.defaultHeight = zoomView.getHeight();
    }
}
