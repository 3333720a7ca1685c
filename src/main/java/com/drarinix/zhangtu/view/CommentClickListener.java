/*
 * Handles taps on a CommentItemView's reply and more icons, reading the view's presenter, comment
 * and context fields directly; taps on any other id do nothing.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.Toast;

import com.drarinix.zhangtu.R;

class CommentClickListener implements View.OnClickListener {
    final CommentItemView commentView;

    CommentClickListener(CommentItemView comm){
        commentView = comm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_comment_reply:
                // Without a presenter the reply tap is ignored.
                if (commentView.presenter != null) {
                    commentView.presenter.replyComment(commentView.comment);
                }
                break;
            case R.id.image_comment_more:
                // The more icon only shows a short toast.
                Toast.makeText(commentView.context, "暂未实现...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
