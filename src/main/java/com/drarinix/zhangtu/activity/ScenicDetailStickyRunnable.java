/*
 * Runnable that shows the comment view's impression part if the comment view's top is at or above
 * AppContext.scal_height. Otherwise it does nothing.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.AppContext;

class ScenicDetailStickyRunnable implements Runnable {
    final ScenicDetailActivity.ScenicDetailView binder;

    ScenicDetailStickyRunnable(ScenicDetailActivity.ScenicDetailView binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (binder.activity.commentView.getTop() <= AppContext.scal_height) {
            binder.activity.commentView.showImpress();
        }
    }
}
