/*
 * Presenter actions for a record detail screen: loading the record, paging its comments and likes,
 * and opening the reply form for a comment.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.UserComment;

public interface RecordDetailPresenter {
    /**
     * 加载点评列表
     *
     * @param pageSize   数据量
     * @param refresh    是否刷新
     */
    public void loadComments(int targetType, int page,
                             int pageSize, boolean refresh);

    /**
     * 展示评论框，回复评论
     */
    public void replyComment(UserComment comment);

    /**
     * 加载游记详情
     */
    public void loadRecordDetail(String recordId);

    public void loadLikes(String resId, int page, boolean refresh);
}
