/*
 * Presenter actions for a comment list: loading one page of comments and deleting one comment.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.UserComment;

public interface ScenicCommentPresenter {
    void loadScenicComments(int type, String targetId, String lastId, int pageSize, int page);

    void deleteComment(UserComment comment);
}
