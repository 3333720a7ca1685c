/*
 * Posted task that applies the PageState given at construction to the fragment's recycler view,
 * without a null check.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.PageState;

class ScenicCommentSetStateRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    final PageState state;

    ScenicCommentSetStateRunnable(ScenicCommentFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.recyclerView.setState(state);
    }

}
