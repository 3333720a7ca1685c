/*
 * Presenter contract: loadData(true) restarts a paged list, and loadData(false) fetches its next
 * page.
 */
package com.drarinix.zhangtu.presenter;

public interface PagedPresenter {
    void loadData(boolean refresh);
}
