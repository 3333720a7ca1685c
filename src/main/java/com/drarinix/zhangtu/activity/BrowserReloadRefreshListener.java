/*
 * Pull-to-refresh on BrowserActivity reloads the current WebView page. BrowserWebViewClient's page
 * start and finish callbacks then call startRefresh and stopRefresh.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class BrowserReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BrowserActivity activity;

    BrowserReloadRefreshListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }
}
