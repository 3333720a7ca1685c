/*
 * Shows a page of likes on the record detail screen by storing the count, updating the header and
 * handing the list to the adapter. When openComment is set, it also opens the comment screen for
 * the current record.
 */
package com.drarinix.zhangtu.activity;

import android.text.TextUtils;

import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.Likes;
import com.drarinix.zhangtu.utils.StringUtils;

class RecordDetailLikesUpdateTask implements Runnable {
    final RecordDetailActivity activity;
    final Likes likes;
    final boolean refresh;

    RecordDetailLikesUpdateTask(RecordDetailActivity recordDetailActivity, Likes likes, boolean z) {
        this.activity = recordDetailActivity;
        this.likes = likes;
        this.refresh = z;
    }

    @Override
    public void run() {
        // likeCount keeps the server's total on the activity for use outside this task.
        this.activity.likeCount = this.likes.like_count;
        // The header becomes 喜欢( plus the count formatted by StringUtils.formatCount plus ).
        this.activity.likeNearText.setText("喜欢(" + StringUtils.formatCount(this.likes.like_count) + ")");
        this.activity.likeAdapter.updateLikes(this.likes.list, this.refresh);
        // When openComment is set, the comment screen opens on the first likes update.
        if (this.activity.openComment) {
            String commentId = this.activity.getIntent().getStringExtra("commentId");
            String reply_name = this.activity.getIntent().getStringExtra("username");
            // A missing or empty commentId blanks the reply name as well, so the comment screen
            // opens with no reply target.
            if (TextUtils.isEmpty(commentId)) {
                commentId = "";
                reply_name = "";
            }
            // Needs currentRecord to be loaded, since its record_id is read here; the last
            // argument passed is 1.
            TripOrRecordCommentActivity.luanch(this.activity.getUIContext(), this.activity.currentRecord.record_id, commentId, reply_name, 1);
            // Clearing the flag stops later pages or refreshes from opening the comment screen
            // again.
            this.activity.openComment = false;
        }
    }
}
