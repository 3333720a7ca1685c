/*
 * When the paged gallery list asks for its next page, this asks the gallery presenter to load
 * pictures with refresh set to false.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class GalleryLoadMoreListener implements LoadNextListener{
    final GalleryFragment fragment;

    GalleryLoadMoreListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.galleryPresenter.loadPictures(false);
    }
}
