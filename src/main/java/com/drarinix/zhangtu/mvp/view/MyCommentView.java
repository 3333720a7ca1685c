package com.drarinix.zhangtu.mvp.view;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

/**
 * Paged list of the comments the user wrote.
 */
public interface MyCommentView extends BaseView {

    void setViewState(PageState state);

    void setNextPage(int nextPage);

    /** @param refresh true when the list replaces the shown one */
    void setListData(List<Comment> list, boolean refresh);
}
