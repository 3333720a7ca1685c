/*
 * Applies the page state chosen at construction to the privilege list's recycler view when the
 * runnable is run.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

class PrivilegeSetStateRunnable implements Runnable {

    final OptimalPrivilegeListActivity activity;
    final PageState state;

    PrivilegeSetStateRunnable(OptimalPrivilegeListActivity activity, PageState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        this.activity.recyclerView.setState(this.state);
    }
}
