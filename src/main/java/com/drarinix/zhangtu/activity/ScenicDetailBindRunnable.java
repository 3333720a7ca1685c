/*
 * Fills the scenic detail screen from one ScenicInfo by calling the binder's steps in a fixed
 * order: footer, base info, recommended POIs, map POIs, introduction, comments, pictures and
 * nearby recommendations.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.ScenicInfo;

class ScenicDetailBindRunnable implements Runnable {
    final ScenicDetailActivity.ScenicDetailView binder;
    final ScenicInfo info;

    ScenicDetailBindRunnable(ScenicDetailActivity.ScenicDetailView binder, ScenicInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public void run() {
        binder.bindFooter(info);
        binder.bindBaseInfo(info);
        binder.showPoiRecommend(info);
        binder.showMapPoi(info);
        binder.showIntroduce(info);
        binder.showComments(info);
        binder.showPics(info);
        binder.showAroundRecommend(info);
    }
}
