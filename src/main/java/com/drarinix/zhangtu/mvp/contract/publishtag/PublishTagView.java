package com.drarinix.zhangtu.mvp.contract.publishtag;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.mvp.BaseView;

import java.util.List;

/**
 * Tag picker of the publish flow.
 */
public interface PublishTagView extends BaseView {

    void showHotTags(List<Tag> hotTag);

    void showHistoryTags(List<Tag> historyTags);

    /** the chosen tags changed */
    void finishWithTags(List<Tag> tags);
}
