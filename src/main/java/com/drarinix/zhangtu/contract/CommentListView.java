/*
 * Comment list contract on BaseView: selecting a tab, setting the page state, adding comments with
 * a refresh flag, and triggering a refresh.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;

/**
 * Name: 评论列表
 */
public interface CommentListView extends BaseView{

    void setSelectedTab(int curent_tab);

    void setCommentState(PageState state);

    void addComments(ArrayList<UserComment> comments, boolean isRefresh);

    void refreshComments();
}
