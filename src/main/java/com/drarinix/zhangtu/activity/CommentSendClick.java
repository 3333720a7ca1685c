/*
 * Click handler for the send-comment button on the scenic comment list, which checks the login
 * state before it opens the comment composer.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

class CommentSendClick implements View.OnClickListener {
    final ScenicCommentListActivity activity;

    CommentSendClick(ScenicCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppContext.isLogin()) {
            // Logged in: open the composer, passing along the comment object held by the list
            // screen.
            PublicScenicSendCommentActivity.luanch(activity, activity.comment);
        } else {
            AppContext.launchLogin(activity);
        }
    }
}
