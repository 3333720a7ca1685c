package com.drarinix.zhangtu.view.refresh.horizontal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one horizontally scrolling child (such as a ViewPager). When the child is at its left or
 * right end and is pulled further, the content slides and the refresh view of that side (0 left,
 * 1 right) comes into view; released past the refresh view's width, the side starts refreshing
 * and the callback is told. refreshComplete slides everything back.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 200;

    private View contentView;
    private View leftRefreshView;
    private View rightRefreshView;
    private RefreshCallback refreshCallback;
    private boolean enabled = true;
    private boolean refreshing;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private int dragSide = -1;
    // Horizontal offset of the content: positive shows the left view, negative the right one.
    private float offset;
    private ValueAnimator animator;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    /**
     * Sets the view shown at the left (side 0) or the right (side 1) end.
     */
    public void setRefreshView(View view, int side) {
        if (side == LEFT) {
            if (leftRefreshView != null) {
                removeView(leftRefreshView);
            }
            leftRefreshView = view;
        } else {
            if (rightRefreshView != null) {
                removeView(rightRefreshView);
            }
            rightRefreshView = view;
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(INVISIBLE);
    }

    /**
     * Ends the refresh and slides the content back.
     */
    public void refreshComplete() {
        refreshing = false;
        animateOffsetTo(0);
    }

    private View getContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != leftRefreshView && child != rightRefreshView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        if (leftRefreshView != null) {
            int w = leftRefreshView.getMeasuredWidth();
            leftRefreshView.layout(-w, 0, 0, height);
        }
        if (rightRefreshView != null) {
            int w = rightRefreshView.getMeasuredWidth();
            rightRefreshView.layout(right - left, 0, right - left + w, height);
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = Float.NaN; // a touch begun while refreshing is no pull once the refresh ends
        }
        if (!enabled || refreshing || getContentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && leftRefreshView != null && !contentView.canScrollHorizontally(-1)) {
                        dragSide = LEFT;
                        dragging = true;
                    } else if (dx < 0 && rightRefreshView != null && !contentView.canScrollHorizontally(1)) {
                        dragSide = RIGHT;
                        dragging = true;
                    }
                    if (dragging) {
                        downX = ev.getX();
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (animator != null) {
                    animator.cancel();
                }
                float dx = (ev.getX() - downX) * DRAG_RATE;
                offset = dragSide == LEFT ? Math.max(0, dx) : Math.min(0, dx);
                applyOffset();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                View refreshView = dragSide == LEFT ? leftRefreshView : rightRefreshView;
                int trigger = refreshView.getWidth();
                if (Math.abs(offset) >= trigger && trigger > 0) {
                    refreshing = true;
                    animateOffsetTo(dragSide == LEFT ? trigger : -trigger);
                    if (refreshCallback != null) {
                        if (dragSide == LEFT) {
                            refreshCallback.onLeftRefreshing();
                        } else {
                            refreshCallback.onRightRefreshing();
                        }
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
            }
        }
        return true;
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        if (getContentView() != null) {
            contentView.setTranslationX(offset);
        }
        if (leftRefreshView != null) {
            leftRefreshView.setTranslationX(Math.max(0, offset));
            leftRefreshView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (rightRefreshView != null) {
            rightRefreshView.setTranslationX(Math.min(0, offset));
            rightRefreshView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
