package com.drarinix.zhangtu.fragment.explore;

import android.view.View;

/**
 * Toolbar back button of ExploreTagListFragment: leaves the screen.
 */
class TagBackListener implements View.OnClickListener {
    final ExploreTagListFragment fragment;

    TagBackListener(ExploreTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
