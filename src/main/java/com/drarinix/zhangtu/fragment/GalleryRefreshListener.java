/*
 * Swipe-refresh callback for the gallery. A pull calls the presenter's loadPictures with true,
 * while GalleryLoadMoreListener passes false when the next page is wanted.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final GalleryFragment fragment;

    GalleryRefreshListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.galleryPresenter.loadPictures(true);
    }
}
