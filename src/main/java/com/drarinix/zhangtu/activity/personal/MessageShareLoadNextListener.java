/*
 * Forwards the paged list's request for more items to the activity's loadNext, which fetches the
 * following page.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class MessageShareLoadNextListener implements LoadNextListener {
    final PersonalMessageShareActivity activity;

    MessageShareLoadNextListener(PersonalMessageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.loadNext();
    }
}
