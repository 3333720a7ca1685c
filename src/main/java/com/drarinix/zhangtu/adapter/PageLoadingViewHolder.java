/*
 * Wraps a paging footer row and passes page states on to it. When the item view is not a
 * PageLoadingView, loadingView stays null and setPageState does nothing.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;

public class PageLoadingViewHolder extends RecyclerView.ViewHolder {

    private PageLoadingView loadingView;

    public PageLoadingViewHolder(View itemView) {
        super(itemView);

        initLoadingView(itemView);
    }

    private void initLoadingView(View itemView) {

        if (itemView instanceof PageLoadingView)
            loadingView = (PageLoadingView) itemView;
    }

    public void setPageState(PageState state) {
        if (loadingView != null)
            loadingView.setState(state);
    }
}
