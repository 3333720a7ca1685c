/*
 * Runnable that stores a PageState when it is built and applies that state to the gallery's paged
 * recycler view when it runs.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.PageState;

class GalleryStateTask implements Runnable{
    final GalleryFragment fragment;
    final PageState state;

    GalleryStateTask(GalleryFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.pageRecyclerView.setState(state);
    }
}
