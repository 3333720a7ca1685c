package com.drarinix.zhangtu.view.pageview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PageRecyclerView extends RecyclerView {

    /**
     * This is package-private so the scroll listener can call it. While it is null, no load
     * starts.
     */
    LoadNextListener loadNextListener;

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

    /**
     * The paging state lives in the adapter. Without a PageAdapter, this call does nothing.
     */
    public void setState(PageState state) {
        RecyclerView.Adapter adapter = getAdapter();
        if(adapter != null && adapter instanceof PageAdapter) {
            ((PageAdapter)adapter).setState2(state);
        }
    }

    public PageState getState() {
        RecyclerView.Adapter adapter = getAdapter();
        // With no PageAdapter this returns null, which never equals Loadable, so scrolling never
        // starts a load.
        return adapter instanceof PageAdapter ? ((PageAdapter)adapter).getState() : null;
    }

    private void initScrollListener() {
        addOnScrollListener(new PageRecyclerScrollListener(this));
    }

    public void setLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }
}
