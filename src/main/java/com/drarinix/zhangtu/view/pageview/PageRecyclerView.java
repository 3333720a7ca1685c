/*
 * RecyclerView that pages by storing its paging state in a PageAdapter. A
 * PageRecyclerScrollListener, attached by every constructor, asks a LoadNextListener for the next
 * page at the end of the list. Without a PageAdapter, setState does nothing and getState returns
 * null, so the scroll listener never loads.
 */
package com.drarinix.zhangtu.view.pageview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PageRecyclerView extends RecyclerView {

    /**
     * Package-visible so PageRecyclerScrollListener can call it. Only one listener is kept, and
     * each setter replaces it.
     */
    com.drarinix.zhangtu.view.pageview.LoadNextListener loadNextListener;

    public PageRecyclerView(Context context) {
        super(context);

        initScrollListener();
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScrollListener();
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initScrollListener();
    }

    public void setState(PageState state) {
        RecyclerView.Adapter adapter = getAdapter();
        // The state lives in the adapter, so calling this before setAdapter or after swapping
        // adapters does not carry the state over.
        if(adapter != null && adapter instanceof PageAdapter) {
            ((PageAdapter)adapter).setState2(state);
        }
    }

    public PageState getState() {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter instanceof PageAdapter ? ((PageAdapter)adapter).getState() : null;
    }

    /**
     * Asked for the next page; the same as the package's LoadNextListener, under the method name
     * loadNext.
     */
    public interface LoadNextListener {
        void loadNext();
    }

    private void initScrollListener() {
        addOnScrollListener(new PageRecyclerScrollListener(this));
    }

    public void setLoadNextListener(com.drarinix.zhangtu.view.pageview.LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    public void setLoadNextListener(final LoadNextListener listener) {
        // Wraps the nested interface in the package-level one, so the scroll listener deals with a
        // single callback type.
        this.loadNextListener = new com.drarinix.zhangtu.view.pageview.LoadNextListener() {
            @Override
            public void onLoadNext() {
                listener.loadNext();
            }
        };
    }

    /**
     * Same as setState.
     */
    public void setLoadState(PageState state) {
        setState(state);
    }

    /**
     * Scrolls smoothly to the position if the list has it; other positions are ignored.
     */
    public void smoothScrollToPositionSafely(int position) {
        Adapter adapter = getAdapter();
        // With 5 items, positions 0 to 4 scroll, while 5 or -1 are ignored.
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            smoothScrollToPosition(position);
        }
    }
}
