/*
 * Base RecyclerView adapter that holds a paging state, starting at Loadable. Setting the state
 * notifies a full data change, so bound items are rebuilt against it.
 */
package com.drarinix.zhangtu.view.pageview;

import android.support.v7.widget.RecyclerView;

public abstract class PageAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected PageState state = PageState.Loadable;

    protected void setState2(PageState state) {
        this.state = state;
        notifyDataSetChanged();
    }

    protected PageState getState() {
        return state;
    }
}
