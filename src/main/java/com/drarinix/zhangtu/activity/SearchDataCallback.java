/*
 * Network callback for a keyword search. It shows loading on start. On success, it hides loading
 * and hands the raw JSON to SearchDataParseRunnable.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;

class SearchDataCallback implements RequestCallback {
    final SearchActivity activity;

    SearchDataCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        // Every failure shows the network-failure tip before hiding the loading state.
        activity.showTip(R.string.str_net_failed);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String jsonStr) {
        activity.hideLoading();
        // runOnUiThread runs the parsing at once if already on the UI thread, and queues it there
        // otherwise.
        activity.runOnUiThread(new SearchDataParseRunnable(this, jsonStr));
    }
}
