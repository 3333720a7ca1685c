package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.zhangtu.mvp.view.MyCommentView;

/**
 * Item actions of the user's own comment list: the same delete and report as on a scenic comment.
 */
public class CommentItemPresenter extends ScenicCommentOperPresenter {

    public CommentItemPresenter(MyCommentView view) {
        super(view);
    }
}
