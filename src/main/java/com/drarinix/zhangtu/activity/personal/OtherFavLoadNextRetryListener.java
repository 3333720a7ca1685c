/*
 * Retries a paged load by asking the presenter for records with false, the same follow-on load as
 * the normal next-page listener.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class OtherFavLoadNextRetryListener implements LoadNextListener {
    final PersonalOtherActivity activity;

    OtherFavLoadNextRetryListener(PersonalOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.presenter.loadRecords(false);
    }
}
