// Working replacement for the SuperSLIM library: a vertical RecyclerView layout manager for sectioned lists that recycles.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Working replacement for the SuperSLIM library: a RecyclerView layout manager for sectioned lists. Items carry their
 * section (first position and section layout) in their LayoutParams; every section layout used here is linear, so the
 * items are laid out top to bottom, one per row, filling only the visible area and recycling what scrolls out.
 */
public class LayoutManager extends RecyclerView.LayoutManager {
    /** Adapter position of the first laid-out item, and its top relative to the top padding. */
    private int anchorPosition;
    private int anchorOffset;
    private int pendingScrollPosition = RecyclerView.NO_POSITION;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            anchorPosition = 0;
            anchorOffset = 0;
            return;
        }
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            anchorPosition = pendingScrollPosition;
            anchorOffset = 0;
            pendingScrollPosition = RecyclerView.NO_POSITION;
        } else if (getChildCount() > 0) {
            View first = getChildAt(0);
            anchorPosition = getPosition(first);
            anchorOffset = top(first) - getPaddingTop();
        }
        anchorPosition = Math.max(0, Math.min(count - 1, anchorPosition));

        detachAndScrapAttachedViews(recycler);
        fillDown(recycler, anchorPosition, getPaddingTop() + anchorOffset, count);
        if (getChildCount() == 0) return; // a list left no height (a short window) shows no item

        // Close a gap left at the end (e.g. after items were removed) by pulling earlier items in.
        View last = getChildAt(getChildCount() - 1);
        int gap = bottomEdge() - bottom(last);
        if (gap > 0 && getPosition(last) == count - 1) {
            offsetChildrenVertical(gap);
            View first = getChildAt(0);
            fillUp(recycler, getPosition(first), top(first));
            first = getChildAt(0);
            if (getPosition(first) == 0 && top(first) > getPaddingTop()) {
                offsetChildrenVertical(getPaddingTop() - top(first));
            }
        }
        recycleOutside(recycler);
        rememberAnchor();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int count = state.getItemCount();
        int scrolled;
        if (dy > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int lastBottom = bottom(last);
                scrolled = Math.min(dy, Math.max(0, lastBottom - bottomEdge()));
                // items that this scroll moves past the top go back to the pool before more are made
                while (getChildCount() > 1 && bottom(getChildAt(0)) - scrolled <= getPaddingTop()) {
                    removeAndRecycleView(getChildAt(0), recycler);
                }
                int lastPosition = getPosition(last);
                if (lastBottom - dy >= bottomEdge() || lastPosition + 1 >= count) break;
                addBelow(recycler, lastPosition + 1, lastBottom);
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int firstTop = top(first);
                scrolled = Math.max(dy, Math.min(0, firstTop - getPaddingTop()));
                while (getChildCount() > 1 && top(getChildAt(getChildCount() - 1)) - scrolled >= bottomEdge()) {
                    removeAndRecycleView(getChildAt(getChildCount() - 1), recycler);
                }
                int firstPosition = getPosition(first);
                if (firstTop - dy <= getPaddingTop() || firstPosition <= 0) break;
                addAbove(recycler, firstPosition - 1, firstTop);
            }
        }
        offsetChildrenVertical(-scrolled);
        recycleOutside(recycler);
        rememberAnchor();
        return scrolled;
    }

    /** The adapter position of the last item that shows, or NO_POSITION when none does. */
    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (top(child) < bottomEdge() && bottom(child) > getPaddingTop()) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Lays out items from {@code position} downwards, starting at {@code top}, until the view is full or {@code end} is reached. */
    private void fillDown(RecyclerView.Recycler recycler, int position, int top, int end) {
        int y = top;
        while (position < end && y < bottomEdge()) {
            y += addBelow(recycler, position, y);
            position++;
        }
    }

    /** Lays out items above {@code position}, ending at {@code bottom}, until the top of the view is reached. */
    private void fillUp(RecyclerView.Recycler recycler, int position, int bottom) {
        int y = bottom;
        position--;
        while (position >= 0 && y > getPaddingTop()) {
            y -= addAbove(recycler, position, y);
            position--;
        }
    }

    private int addBelow(RecyclerView.Recycler recycler, int position, int top) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        return layoutRow(view, top, true);
    }

    private int addAbove(RecyclerView.Recycler recycler, int position, int bottom) {
        View view = recycler.getViewForPosition(position);
        addView(view, 0);
        return layoutRow(view, bottom, false);
    }

    /** Measures and places one item as a full row, below {@code edge} or above it; returns the row's height. */
    private int layoutRow(View view, int edge, boolean below) {
        measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
        int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        int left = getPaddingLeft();
        int top = below ? edge : edge - height;
        layoutDecoratedWithMargins(view, left, top, left + width, top + height);
        return height;
    }

    private void recycleOutside(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (bottom(child) <= getPaddingTop() || top(child) >= bottomEdge()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }

    private void rememberAnchor() {
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            anchorPosition = getPosition(first);
            anchorOffset = top(first) - getPaddingTop();
        }
    }

    private int bottomEdge() {
        return getHeight() - getPaddingBottom();
    }

    private int top(View view) {
        return getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
    }

    private int bottom(View view) {
        return getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    /** Item params that name the item's section: its first position and the section's layout. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private String slm = LinearSLM.ID;
        private int firstPosition = RecyclerView.NO_POSITION;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                slm = ((LayoutParams) source).slm;
                firstPosition = ((LayoutParams) source).firstPosition;
            }
        }

        public void setSlm(String id) {
            slm = id;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }
    }
}
