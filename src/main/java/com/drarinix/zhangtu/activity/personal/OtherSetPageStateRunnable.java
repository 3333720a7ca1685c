/*
 * Sets one page state on both the grid and the list recycler, so the two views always show the
 * same state.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

class OtherSetPageStateRunnable implements Runnable {
    final PersonalOtherActivity activity;
    final PageState state;
    OtherSetPageStateRunnable(PersonalOtherActivity activity,PageState state){
        this.activity=activity;
        this.state=state;
    }
    @Override
    public void run() {
        // Each recycler is checked for null on its own, so the state still reaches whichever one
        // exists.
        if (activity.gridRecycler != null) {
            activity.gridRecycler.setState(state);
        }
        if (activity.listRecycler != null) {
            activity.listRecycler.setState(state);
        }
    }
}
