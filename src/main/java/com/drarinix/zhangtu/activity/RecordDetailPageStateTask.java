/*
 * Runnable that applies a PageState to the record detail screen's likeList.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.PageState;

class RecordDetailPageStateTask implements Runnable {
    final RecordDetailActivity activity;
    final PageState state;

    RecordDetailPageStateTask(RecordDetailActivity recordDetailActivity, PageState pageState) {
        this.activity = recordDetailActivity;
        this.state = pageState;
    }

    @Override
    public void run() {
        this.activity.likeList.setState(this.state);
    }
}
