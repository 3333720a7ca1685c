package com.drarinix.lib.widgets.pageview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * <p>
 * Recycler View Supports Adding A Footer Layout To Let The User Know That
 * you Are Loading More Page Or Reach The End Of List.
 *
 * Point Notice:Make Sure The Adapter Is Set Before Anything To
 * Ensure That You Won't Lost A Certain Amount Of Time When You Try To
 * Find Out Problems Causing By Adapter Setting Yet
 */
public class PageRecyclerView extends RecyclerView {
    /**
     * Package-private, so classes in this package can read it; null until setLoadNextListener is
     * called.
     */
    LoadNextListener loadNextListener;

    public PageRecyclerView(Context context) {
        super(context);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void setState(PageState state) {
        Adapter a = getAdapter();
        // Does nothing unless the current adapter is a PageAdapter, so call it after setAdapter.
        if (a != null && a instanceof PageAdapter) {
            ((PageAdapter) a).setState(state);
        }
    }

    public PageState getState() {
        Adapter a = getAdapter();
        // Returns null when no PageAdapter is set, since instanceof is false for null.
        return a instanceof PageAdapter ? ((PageAdapter) a).getState() : null;
    }

    private void init() {
        addOnScrollListener(new PageScrollListener(this));
    }

    public void setLoadNextListener(LoadNextListener l) {
        this.loadNextListener = l;
    }
}
