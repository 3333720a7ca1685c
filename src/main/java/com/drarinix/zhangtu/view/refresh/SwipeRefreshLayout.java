package com.drarinix.zhangtu.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Pull-to-refresh container for one scrolling child. Pulling the child down past its top brings a
 * circle with the plane drawable in from above; releasing it past totalDragDistance starts a
 * refresh and calls the listener, otherwise the circle goes back.
 */
public class SwipeRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = .5f;
    private static final int CIRCLE_BACKGROUND = 0xFFFAFAFA;
    // Distance in dp that the circle travels below the top while refreshing.
    private static final int SPINNER_OFFSET = 64;
    private static final int ANIMATE_DURATION = 200;

    private View target;
    private OnRefreshListener listener;
    private boolean refreshing;
    private final int touchSlop;
    private float totalDragDistance;
    private int spinnerOffsetEnd;
    // Where the circle rests while hidden.
    private int originalOffsetTop;

    private final CircleImageView circleView;
    private final PlaneLoadingDrawable progress;
    private final int circleDiameter;
    private int currentTargetOffsetTop;

    private float initialDownY;
    private float initialMotionY;
    private boolean beingDragged;
    private ValueAnimator offsetAnimator;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        final float density = getResources().getDisplayMetrics().density;
        spinnerOffsetEnd = (int) (SPINNER_OFFSET * density);
        totalDragDistance = spinnerOffsetEnd;

        progress = new PlaneLoadingDrawable(context, this);
        // The circle is as large as the drawable, which is drawn at its intrinsic size.
        circleView = new CircleImageView(context, CIRCLE_BACKGROUND, progress.getIntrinsicWidth() / density / 2f);
        circleView.setImageDrawable(progress);
        circleView.setVisibility(View.GONE);
        circleDiameter = progress.getIntrinsicWidth();
        addView(circleView);
        originalOffsetTop = -circleDiameter;
        currentTargetOffsetTop = originalOffsetTop;
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The circle is drawn last, over the content.
        int circleIndex = indexOfChild(circleView);
        if (i == childCount - 1) {
            return circleIndex;
        } else if (i >= circleIndex) {
            return i + 1;
        }
        return i;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the circle's resting places: start is where it hides, end where it stays while
     * refreshing, both from the top of this layout. The circle is not scaled, so scale is not used.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        originalOffsetTop = start;
        spinnerOffsetEnd = end;
        totalDragDistance = end - start;
        if (!refreshing) {
            currentTargetOffsetTop = start;
            requestLayout();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refresh indicator without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, final boolean notify) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            circleView.setVisibility(View.VISIBLE);
            progress.setAlpha(255);
            animateOffsetTo(spinnerOffsetEnd, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also reached when setRefreshing(false) cancels the slide: the plane then stays still.
                    if (SwipeRefreshLayout.this.refreshing) {
                        progress.start();
                    }
                    if (notify && listener != null && SwipeRefreshLayout.this.refreshing) {
                        listener.onRefresh();
                    }
                }
            });
        } else {
            progress.stop();
            animateOffsetTo(originalOffsetTop, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!SwipeRefreshLayout.this.refreshing) {
                        circleView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void animateOffsetTo(int to, AnimatorListenerAdapter endListener) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(currentTargetOffsetTop, to);
        offsetAnimator.setDuration(ANIMATE_DURATION);
        offsetAnimator.setInterpolator(new DecelerateInterpolator(2f));
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffsetTop((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.addListener(endListener);
        offsetAnimator.start();
    }

    private void setTargetOffsetTop(int top) {
        circleView.bringToFront();
        circleView.offsetTopAndBottom(top - circleView.getTop());
        currentTargetOffsetTop = circleView.getTop();
        invalidate();
    }

    private void ensureTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != circleView) {
                    target = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        circleView.measure(MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        ensureTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
        int circleWidth = circleView.getMeasuredWidth();
        circleView.layout(width / 2 - circleWidth / 2, currentTargetOffsetTop,
                width / 2 + circleWidth / 2, currentTargetOffsetTop + circleView.getMeasuredHeight());
    }

    /**
     * True while the child, or a shown list inside it (the ScrollContainer pages keep their list
     * below a header), can still scroll up, in which case a downward drag belongs to it.
     */
    public boolean canChildScrollUp() {
        ensureTarget();
        return target != null && canScrollUp(target);
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener the layout only shows progress (the forms' saving): a pull would start a
        // refresh that nothing ends, so it takes none.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialDownY = Float.NaN; // a drag begun on a scrolled list that reaches its top is no pull
        }
        if (!isEnabled() || listener == null || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = ev.getY() - initialDownY;
                if (yDiff > touchSlop && !beingDragged) {
                    initialMotionY = initialDownY + touchSlop;
                    beingDragged = true;
                    circleView.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || listener == null || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                if (!beingDragged && y - initialDownY > touchSlop) {
                    initialMotionY = initialDownY + touchSlop;
                    beingDragged = true;
                    circleView.setVisibility(View.VISIBLE);
                }
                if (beingDragged) {
                    float overscrollTop = (y - initialMotionY) * DRAG_RATE;
                    if (overscrollTop <= 0) {
                        return false;
                    }
                    moveSpinner(overscrollTop);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (beingDragged) {
                    float overscrollTop = (ev.getY() - initialMotionY) * DRAG_RATE;
                    beingDragged = false;
                    finishSpinner(overscrollTop);
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    finishSpinner(0);
                }
                return false;
        }
        return true;
    }

    private void moveSpinner(float overscrollTop) {
        float dragPercent = Math.min(1f, overscrollTop / totalDragDistance);
        // The drawable shows the pull progress through its alpha: a full arc at the trigger point.
        progress.setAlpha((int) (255 * dragPercent));
        int targetY = originalOffsetTop + (int) Math.min(overscrollTop, totalDragDistance * 1.5f);
        setTargetOffsetTop(targetY);
    }

    private void finishSpinner(float overscrollTop) {
        if (overscrollTop > totalDragDistance) {
            setRefreshing(true, true);
        } else {
            refreshing = false;
            animateOffsetTo(originalOffsetTop, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!refreshing) {
                        circleView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Called when a pull is released far enough to start a refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
