package com.drarinix.zhangtu.view;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ScrollContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScrollContainer container;

    ScrollContainerLayoutListener(ScrollContainer container) {
        this.container = container;
    }


    @Override
    public void onGlobalLayout() {
        // Runs once, since it removes itself on the first layout that gives the container its
        // height (a tab laid out hidden has none yet). removeOnGlobalLayoutListener exists from
        // API 16; older versions use the earlier name.
        if (container.getHeight() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT < 16) {
            container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // A negative headerViewId means no header, and pendingScroll keeps its value.
        if (container.headerViewId >= 0) {
            container.headerView = container.findViewById(container.headerViewId);
            container.pendingScroll = container.headerView.getHeight();
        }
        if (container.stickyView != null) {
            ViewGroup.LayoutParams lp = container.stickyView.getLayoutParams();
            // The sticky view fills what remains once the header scrolls away, e.g. a 1000 px
            // container with a 300 px header gives 700 px.
            lp.height = container.getHeight() - container.pendingScroll;
        }
    }
}
