package com.drarinix.zhangtu.view.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarinix.zhangtu.view.pageview.PageRecyclerView;

/**
 * Paging recycler view that reports its scrolling to a ScrollableListener: the total scroll offset
 * on every scroll, the end of a touch, and the direction of the last drag.
 */
public class ObservableRecyclerView extends PageRecyclerView {

    private ScrollableListener callbacks;
    private int scrollY;
    private boolean firstScroll;
    private boolean dragging;
    private ScrollState scrollState = ScrollState.STOP;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ScrollableListener listener) {
        callbacks = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollY = Math.max(0, scrollY + dy);
        if (dy > 0) {
            scrollState = ScrollState.UP;
        } else if (dy < 0) {
            scrollState = ScrollState.DOWN;
        }
        if (callbacks != null) {
            callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        }
        if (firstScroll) {
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = dragging = true;
            scrollState = ScrollState.STOP;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = dragging = true;
                scrollState = ScrollState.STOP;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (callbacks != null) {
                    callbacks.onScrollStopped();
                    callbacks.onScrollStateChanged(scrollState);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
