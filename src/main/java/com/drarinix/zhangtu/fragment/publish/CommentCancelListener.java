/*
 * Click handler for the comment screen's cancel action; it only calls the fragment's goBack.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
    final PublishCommentFragment fragment;

    CommentCancelListener(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
