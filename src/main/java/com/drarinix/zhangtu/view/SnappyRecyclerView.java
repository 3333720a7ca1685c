/*
 * Turns flings into smooth scrolls to a chosen position when the layout manager implements
 * SpanProvider, and otherwise flings normally. dispatchTouchEvent records the raw x at down and
 * the horizontal swipe distance at up or cancel before the event reaches onTouchEvent and fling,
 * so getSpanSize receives the distance of the gesture that just ended. A release that leaves the
 * list idle also scrolls to getSpanCount() used as a position. A scroll listener is attached at
 * construction, and notifyPositionChanged forwards new positions to the item listener.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class SnappyRecyclerView extends RecyclerView {

    @SuppressWarnings("unused")
    public interface OnItemChangedListener {
        public void onItemChanged(final int position);
    }

    int currentPosition;

    private OnItemChangedListener onItemChangedListener;
    private float downRawX = 0;
    private float swipeDeltaX = 0;

    public SnappyRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnappyRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new SnappyScrollListener(this));
    }

    /**
     * Updates currentPosition and notifies only when a listener is set and the index differs; with
     * no listener the stored position stays as it was.
     */
    @SuppressWarnings("SameParameterValue")
    void notifyPositionChanged(final int currentIndexInAdapter) {
        if (this.currentPosition != currentIndexInAdapter && onItemChangedListener != null) {
            this.currentPosition = currentIndexInAdapter;
            onItemChangedListener.onItemChanged(currentPosition);
        }
    }

    @SuppressWarnings("unused")
    public void setOnItemChangedListener(final OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        if (getLayoutManager() instanceof SpanProvider) {
            // The value from getSpanSize, given both velocities and the swipe distance, is the
            // target position; returning true reports the fling as handled.
            super.smoothScrollToPosition(
                    ((SpanProvider) getLayoutManager()).getSpanSize(
                            velocityX, velocityY, (int) swipeDeltaX));
            return true;
        } else {
            return super.fling(velocityX, velocityY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // AND-ing the raw action with the masked action yields the masked action.
        final int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved right: down at 600 and up at 450 gives -150.
                swipeDeltaX = event.getRawX() - downRawX;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        final int action = ev.getAction();
        final LayoutManager layoutManager = getLayoutManager();

        switch (ev.getActionMasked() & action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps only when the layout manager implements SpanProvider. This runs only when the list
                // is idle after the finger lifts.
                if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager instanceof SpanProvider) {
                    smoothScrollToPosition(((SpanProvider) layoutManager).getSpanCount());
                }
                break;
        }

        return result;
    }
}
