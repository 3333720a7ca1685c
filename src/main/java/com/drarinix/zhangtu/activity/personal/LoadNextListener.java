/*
 * Forwards the paging view's load-next callback to loadNext() on the PersonalMessageLikeActivity
 * passed in at construction.
 */
package com.drarinix.zhangtu.activity.personal;

class LoadNextListener implements com.drarinix.zhangtu.view.pageview.LoadNextListener {
    final PersonalMessageLikeActivity activity;

    LoadNextListener(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.loadNext();
    }
}
