/*
 * Paging callback that forwards every request for the next page to the personal message activity's
 * loadNext method, which does the loading.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class LoadNextListener2 implements LoadNextListener {
    final PersonalMessageActivity activity;

    LoadNextListener2(PersonalMessageActivity messageActivity) {
        activity = messageActivity;
    }


    @Override
    public void onLoadNext() {
        activity.loadNext();
    }
}
