/*
 * Paging hook that loads comments for the fragment's type, scenic id and POI id, passing 10 and
 * the fragment's current page; this call does not advance the page.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class ScenicCommentLoadMoreListener implements LoadNextListener {

    final ScenicCommentFragment fragment;

    ScenicCommentLoadMoreListener(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.loadScenicComments(fragment.type, fragment.scenicId, fragment.poiId, 10, fragment.page);
    }

}
