/*
 * Paging hook that loads the next page of the shown user's records, passing false, and loads
 * nothing while no user is set.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class PersonalPageLoadListener implements LoadNextListener {

    final MainPersonalFragment fragment;

    PersonalPageLoadListener(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        if (fragment.user != null) {
            fragment.presenter.loadRecords(fragment.user.uid, false);
        }
    }

}
