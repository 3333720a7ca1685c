/*
 * Pull-to-refresh hook that resets the fragment's page to 1 and then reloads comments with the
 * same arguments the load-more hook uses.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class ScenicCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ScenicCommentFragment fragment;

    ScenicCommentRefreshListener(ScenicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reset has to come first, because the load call reads fragment.page.
        fragment.page = 1;
        fragment.presenter.loadScenicComments(fragment.type, fragment.scenicId, fragment.poiId, 10, fragment.page);
    }

}
