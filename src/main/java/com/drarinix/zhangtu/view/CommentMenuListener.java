/*
 * Forwards the comment menu's choices from a ScenicCommentItemView. A report opens the report
 * screen for the comment's id in the view's context, and a delete goes to the view's list
 * presenter.
 */
package com.drarinix.zhangtu.view;

import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.bean.UserComment;

class CommentMenuListener implements CommentMoreActionDialog.CommentMenuCallback {
    final ScenicCommentItemView view;

    CommentMenuListener(ScenicCommentItemView view) {
        this.view = view;
    }

    @Override
    public void onReport(UserComment comment) {
        ReportActivity.launchFromScenicComment(view.context, comment.comment_id);
    }

    @Override
    public void onDelete(UserComment comment) {
        view.listPresenter.deleteComment(comment);
    }
}
