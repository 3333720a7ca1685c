package com.drarinix.zhangtu.mvp.view;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

/**
 * Paged list of the scenic spots the user visited and has not commented on yet.
 */
public interface PersonalWaitCommentView extends BaseView {

    void setViewState(PageState state);

    void setNextPage(int page);

    /** @param refresh true when the list replaces the shown one */
    void setListData(List<Scenic> scenicList, boolean refresh);
}
