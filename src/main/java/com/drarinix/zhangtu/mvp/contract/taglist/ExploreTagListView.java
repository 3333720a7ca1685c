package com.drarinix.zhangtu.mvp.contract.taglist;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.mvp.BaseView;

import java.util.List;

/**
 * Scenic list of one explore tag.
 */
public interface ExploreTagListView extends BaseView {

    /**
     * @param nextPage page to load next, -1 when there is none
     * @param clear    true for a first page that replaces the list
     */
    void showScenics(List<Scenic> scenics, int nextPage, boolean clear);

    void showError(Throwable tr);
}
