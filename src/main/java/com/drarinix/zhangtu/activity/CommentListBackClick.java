/*
 * Click listener that closes the scenic comment list screen by finishing its activity, just as a
 * back press would.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class CommentListBackClick implements View.OnClickListener {
    final ScenicCommentListActivity activity;

    CommentListBackClick(ScenicCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
