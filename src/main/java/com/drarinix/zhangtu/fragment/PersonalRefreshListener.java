/*
 * Swipe-refresh callback for the personal tab. With a user, it reloads that user's records with
 * refresh set to true. With no user there is nothing to load, so it calls hideLoading to end the
 * pull.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class PersonalRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final MainPersonalFragment fragment;

    PersonalRefreshListener(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(fragment.user != null)
            fragment.presenter.loadRecords(fragment.user.uid,true);
        else
            fragment.hideLoading();
    }
}
