/*
 * Runnable that applies a PageState to the record detail screen's commentList.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

class RecordDetailPageStateUpdateTask implements Runnable {
    final RecordDetailActivity activity;
    final PageState state;

    RecordDetailPageStateUpdateTask(RecordDetailActivity recordDetailActivity, PageState pageState) {
        this.activity = recordDetailActivity;
        this.state = pageState;
    }

    @Override
    public void run() {
        this.activity.commentList.setState(this.state);
    }
}
