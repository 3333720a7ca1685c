package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.activity.PublishActivity;

/**
 * Right button of the fresh tab's toolbar: opens the publish screen for a new record.
 */
class FreshRightClickListener implements View.OnClickListener {
    final MainFreshFragment fragment;

    FreshRightClickListener(MainFreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.launchFromMain(fragment.getActivity());
    }
}
