package com.drarinix.zhangtu.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content, and a panel that slides up over it from the bottom. Collapsed,
 * only panelHeight of the panel shows; expanded, it covers the layout; anchored, it stops at
 * anchorPoint of its range. The panel is dragged by its drag view (the panel itself unless set),
 * and a tap on the drag view toggles it.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private static final int DEFAULT_PANEL_HEIGHT = 68; // dp

    /**
     * Read by PanelStateToggleListener.
     */
    PanelState slideState = PanelState.COLLAPSED;
    final float anchorPoint = 1.f;

    private final int panelHeight;
    private final boolean touchEnabled = true;
    private View mainView;
    private View slideableView;
    private View dragView;
    // 0 collapsed, 1 expanded.
    private float slideOffset;
    private int slideRange;
    private boolean firstLayout = true;
    private final ViewDragHelper dragHelper;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        setWillNotDraw(false);
    }

    public boolean isTouchEnabled() {
        return touchEnabled && slideableView != null && slideState != PanelState.HIDDEN;
    }

    /**
     * The view that drags the panel and toggles it on a tap.
     */
    void setDragView(View dragView) {
        if (this.dragView != null) {
            this.dragView.setOnClickListener(null);
        }
        this.dragView = dragView;
        if (dragView != null) {
            dragView.setClickable(true);
            dragView.setOnClickListener(new PanelStateToggleListener(this));
        }
    }

    /**
     * Moves the panel to the state, sliding it there once the layout is laid out.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        if (firstLayout) {
            setPanelStateInternal(state);
            slideOffset = offsetForState(state);
            requestLayout();
            return;
        }
        if (state == slideState) {
            return;
        }
        if (slideState == PanelState.HIDDEN) {
            slideableView.setVisibility(View.VISIBLE);
        }
        smoothSlideTo(offsetForState(state));
    }

    private float offsetForState(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1.0f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return slideRange > 0 ? -(float) panelHeight / slideRange : -1f;
            default:
                return 0f;
        }
    }

    private void setPanelStateInternal(PanelState state) {
        if (slideState == state) {
            return;
        }
        slideState = state;
    }

    private int computePanelTopPosition(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    private float computeSlideOffset(int topPosition) {
        final int topBoundCollapsed = computePanelTopPosition(0);
        return slideRange == 0 ? 0 : (float) (topBoundCollapsed - topPosition) / slideRange;
    }

    private void smoothSlideTo(float offset) {
        if (!isEnabled() || slideableView == null) {
            return;
        }
        int panelTop = computePanelTopPosition(offset);
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), panelTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            mainView = getChildAt(0);
            slideableView = getChildAt(1);
            if (dragView == null) {
                setDragView(slideableView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        if (mainView == null && getChildCount() >= 2) {
            onFinishInflate();
        }
        final int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        final int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int height = child == mainView ? layoutHeight - panelHeight : layoutHeight;
            int childHeightSpec = lp.height == LayoutParams.WRAP_CONTENT && child != mainView
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY), childHeightSpec);
            if (child == slideableView) {
                slideRange = child.getMeasuredHeight() - panelHeight;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        if (firstLayout) {
            slideOffset = offsetForState(slideState);
            if (slideableView != null) {
                slideableView.setVisibility(slideState == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == slideableView ? computePanelTopPosition(slideOffset) : paddingTop;
            child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            dragHelper.abort();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == slideableView && touchEnabled;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            slideOffset = computeSlideOffset(slideableView.getTop());
            if (slideOffset == 1) {
                setPanelStateInternal(PanelState.EXPANDED);
            } else if (slideOffset == 0) {
                setPanelStateInternal(PanelState.COLLAPSED);
            } else if (slideOffset < 0) {
                setPanelStateInternal(PanelState.HIDDEN);
                slideableView.setVisibility(View.INVISIBLE);
            } else {
                setPanelStateInternal(PanelState.ANCHORED);
            }
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            setPanelStateInternal(PanelState.DRAGGING);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = computeSlideOffset(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Settles on the state in the fling's direction, or on the nearest one.
            float target;
            if (yvel < 0) {
                target = slideOffset < anchorPoint ? anchorPoint : 1f;
            } else if (yvel > 0) {
                target = slideOffset > anchorPoint ? anchorPoint : 0f;
            } else if (slideOffset >= (1f + anchorPoint) / 2) {
                target = 1f;
            } else if (slideOffset >= anchorPoint / 2) {
                target = anchorPoint;
            } else {
                target = 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTopPosition(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int collapsedTop = computePanelTopPosition(0.f);
            final int expandedTop = computePanelTopPosition(1.0f);
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }
    }
}
