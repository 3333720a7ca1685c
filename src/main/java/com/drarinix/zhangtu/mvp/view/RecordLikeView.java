package com.drarinix.zhangtu.mvp.view;

import com.drarinix.lib.server.zhangtu.bean.LikeListData;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Paged list of the users who liked a record.
 */
public interface RecordLikeView extends BaseView {

    /** @param refresh true when the likes replace the shown ones */
    void setLikeData(LikeListData data, boolean refresh);

    void setLikeViewState(PageState state);

    void setLikeNextPage(int nextPage);
}
