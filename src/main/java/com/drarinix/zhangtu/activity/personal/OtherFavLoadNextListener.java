/*
 * Asks the presenter for more records when the paged list reaches its end. The false flag marks it
 * as a follow-on load, not a refresh.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class OtherFavLoadNextListener implements LoadNextListener {
    final PersonalOtherActivity activity;

    OtherFavLoadNextListener(PersonalOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.presenter.loadRecords(false);
    }
}
