/*
 * Shows a short Android toast with the text of the given string resource, looked up through the
 * search activity.
 */
package com.drarinix.zhangtu.activity;

import android.widget.Toast;

class SearchToastResRunnable implements Runnable {
    final SearchActivity activity;
    final int resId;

    SearchToastResRunnable(SearchActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
