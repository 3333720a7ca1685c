/*
 * Runnable that shows a new comment total and comment list on the record detail screen.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.StringUtils;

import java.util.ArrayList;

class RecordDetailCommentsUpdateTask implements Runnable {
    final RecordDetailActivity activity;
    final int count;
    final ArrayList list;
    final boolean refresh;

    RecordDetailCommentsUpdateTask(RecordDetailActivity recordDetailActivity, int i, ArrayList arrayList, boolean z) {
        this.activity = recordDetailActivity;
        this.count = i;
        this.list = arrayList;
        this.refresh = z;
    }

    @Override
    public void run() {
        // The header becomes 评论( plus the count formatted by StringUtils.formatCount plus ).
        this.activity.commentNearText.setText("评论(" + StringUtils.formatCount(this.count) + ")");
        // The refresh flag captured at construction is forwarded unchanged to updateComments.
        this.activity.commentAdapter.updateComments(this.list, this.refresh);
    }
}
