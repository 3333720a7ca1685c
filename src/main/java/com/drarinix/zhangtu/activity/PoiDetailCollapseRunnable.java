/*
 * Shows the comment view's impression part if that view's top is at or above
 * AppContext.scal_height; otherwise it does nothing.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.AppContext;

class PoiDetailCollapseRunnable implements Runnable {

    final PoiDetailActivity.PoiDetailCallback binder;

    PoiDetailCollapseRunnable(PoiDetailActivity.PoiDetailCallback binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (this.binder.activity.commentView.getTop() <= AppContext.scal_height) {
            this.binder.activity.commentView.showImpress();
        }
    }
}
