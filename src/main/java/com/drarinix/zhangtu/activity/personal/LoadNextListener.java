package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListenerInterface;

/**
 * Passes the list's request for the next page on to PersonalMessageLikeActivity.loadNext.
 */
class LoadNextListener implements LoadNextListenerInterface {
    final PersonalMessageLikeActivity activity;

    LoadNextListener(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.loadNext();
    }
}
