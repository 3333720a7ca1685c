package com.drarinix.zhangtu.mvp.contract.taglist;

/**
 * Pages through the scenics of one explore tag.
 */
public interface ExploreTagListPresenter {

    void start();

    /** @param loadMore true for the next page, false to load the first page again */
    void loadScenics(boolean loadMore);

    void setNextPage(int nextPage);

    void release();
}
