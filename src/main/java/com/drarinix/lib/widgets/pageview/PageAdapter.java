package com.drarinix.lib.widgets.pageview;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter that keeps the paging state of its PageRecyclerView; a change redraws every row so the
 * footer shows it.
 */
public abstract class PageAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected PageState state = PageState.Loadable;

    public void setState(PageState state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public PageState getState() {
        return state;
    }
}
