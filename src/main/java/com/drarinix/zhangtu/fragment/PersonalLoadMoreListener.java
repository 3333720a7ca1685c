/*
 * When the personal list asks for its next page, this asks the presenter for more of the current
 * user's records with refresh set to false. It does nothing while user is null.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class PersonalLoadMoreListener implements LoadNextListener{
    final MainPersonalFragment fragment;

    PersonalLoadMoreListener(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        if(fragment.user != null)
        {
            fragment.presenter.loadRecords(fragment.user.uid,false);
        }
    }
}
