package com.drarinix.zhangtu.fragment.explore;

import android.view.View;

/**
 * Back-to-top button of ExploreTagListFragment: jumps the list to its first row.
 */
class BackToTopListener implements View.OnClickListener {
    final ExploreTagListFragment fragment;

    BackToTopListener(ExploreTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRecyclerview.scrollToPosition(0);
    }
}
