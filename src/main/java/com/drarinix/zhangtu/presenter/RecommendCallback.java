/*
 * Bridges the recommend request to RecommendView: onStart shows the loading dialog directly, while
 * failure and success are posted to the UI thread as NetFailedRunnable and ParseRecommendRunnable.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class RecommendCallback implements RequestCallback {

    final RecommendPresenterImpl presenter;

    RecommendCallback(RecommendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new NetFailedRunnable(this));
    }

    @Override
    public void onSuccess(final String json) {
        presenter.view.runOnUi(new ParseRecommendRunnable(this, json));
    }

}
