/*
 * Removes the activity attached to the comment being edited and redraws that part of the screen.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class CommentClearClickListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentClearClickListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The field is nulled first because showActivity below is handed this same field.
        this.fragment.activeRecord = null;
        // activityCleared marks an explicit removal; showActivity then receives null.
        this.fragment.activityCleared = true;
        this.fragment.showActivity(this.fragment.activeRecord);
    }
}
