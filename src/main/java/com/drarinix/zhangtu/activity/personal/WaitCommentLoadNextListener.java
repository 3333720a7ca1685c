package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * The end of the list loads the page the presenter reported as next, appending it.
 */
class WaitCommentLoadNextListener implements LoadNextListener {
    final PersonalWaitCommentActivity activity;

    WaitCommentLoadNextListener(PersonalWaitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.presenter.loadData(activity.page, false);
    }
}
