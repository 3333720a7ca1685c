package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private GestureDetector gestureDetector = new GestureDetector(new VerticalScrollGestureListener());

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercepts only when the refresh layout wants to AND the drag is mostly vertical, so
     * sideways drags stay with the children. The detector sees every event, including the down
     * event, whatever super returned.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean superIntercept = super.onInterceptTouchEvent(event);
        boolean vertical = gestureDetector.onTouchEvent(event);
        return superIntercept && vertical;
    }

    class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A tie counts as horizontal; vertical must be strictly larger.
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}
