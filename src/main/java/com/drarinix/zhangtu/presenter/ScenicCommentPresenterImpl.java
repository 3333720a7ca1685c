package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.contract.CommentListView;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.view.CustomDialog;

/**
 * Loads scenic comments and confirms deletions through a dialog.
 */
public class ScenicCommentPresenterImpl implements ScenicCommentPresenter {
    CommentListView view;

    public ScenicCommentPresenterImpl(CommentListView view) {
        this.view = view;
    }

    @Override
    public void loadScenicComments(int type, String targetId, String lastId, int pageSize, int page) {
        // page goes to the callback, which treats page 1 as a reload. Each tab (type) of each list
        // (a place's list can stand twice) has its own key, since a new request under a key drops
        // the reply still awaited under it.
        PublishApi.getComments(type, targetId,
                lastId, pageSize, page, "sceniccommentlist" + type + targetId + "/" + lastId + "@" + hashCode(), new ScenicCommentListCallback(this, page));
    }

    @Override
    public void deleteComment(UserComment comment) {
        // Deletion starts only from the positive button. comment must be non-null.
        new CustomDialog.AlertDialogBuilder(view.getUIContext())
                .setMessage("是否删除当前评论?")

                .setPositiveButton(new CommentDeleteListener(this, comment))
                .show();
    }

}
