/*
 * Staggered grid that pages using a PageLoadingView footer, which holds the paging state. On each
 * scroll callback it checks whether the last item is shown while the state is Loadable. If so, it
 * switches the footer to Loading and asks the listener for the next page.
 */
package com.drarinix.zhangtu.view.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.etsy.android.grid.StaggeredGridView;

public class PageStaggeredGridView extends StaggeredGridView implements AbsListView.OnScrollListener {
    private LoadNextListener loadNextListener;

    private PageLoadingView loadingView;

    public PageStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PageStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        loadingView = new PageLoadingView(getContext());
        // Added before any data, so the footer is always counted in totalItemCount and
        // isEdgePosition must allow for it.
        addFooterView(loadingView);

        setOnScrollListener(this);
    }

    public void setLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public boolean isEdgePosition(int totalCount) {
        // True when the grid has no items or only header and footer views. With one footer and no
        // header, a totalCount of 1 counts as empty, so an empty grid never starts loading.
        return totalCount == 0 || totalCount == getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Once the footer is Loading, further scroll callbacks are blocked until the caller sets
        // another state.
        if(!isEdgePosition(totalItemCount) && (firstVisibleItem + visibleItemCount) >= totalItemCount
                && getState() == PageState.Loadable && loadNextListener != null) {
            // 底部
            loadingView.setState(PageState.Loading);
            loadNextListener.onLoadNext();
        }
    }

    public void setState(PageState pageState) {
        loadingView.setState(pageState);
    }

    public PageState getState() {
        return loadingView.getState();
    }
}
