/*
 * Runnable that starts the record detail screen's refresh spinner.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailStartRefreshTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailStartRefreshTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void run() {
        if (this.activity.refreshLayout != null) {
            // Posting through the layout defers the change to the view's message queue; a null
            // layout means nothing happens.
            this.activity.refreshLayout.post(new RecordDetailStartRefreshDelayedTask(this));
        }
    }
}
