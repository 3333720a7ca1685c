package com.drarinix.zhangtu.mvp.view;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.contract.BaseView;

/**
 * Screen for writing, or editing, a comment on a scenic spot or poi.
 */
public interface PoiCommentView extends BaseView {

    /** @param success true when the comment was published */
    void finshSelf(boolean success);

    /** shows an earlier comment of the user for editing */
    void setCommnet(Comment comment);
}
