/*
 * Runnable that stops the personal tab's refresh indicator, and skips the call when refreshLayout
 * is null.
 */
package com.drarinix.zhangtu.fragment;

class PersonalHideRefreshTask implements Runnable{
    final MainPersonalFragment fragment;

    PersonalHideRefreshTask(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(fragment.refreshLayout != null)
        {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
