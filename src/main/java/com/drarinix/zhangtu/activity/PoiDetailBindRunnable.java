package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.PoiInfo;

class PoiDetailBindRunnable implements Runnable {

    final PoiInfo info;
    final PoiDetailActivity.PoiDetailCallback binder;

    PoiDetailBindRunnable(PoiDetailActivity.PoiDetailCallback binder, PoiInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public void run() {
        // The footer is bound before the section updates; all seven calls get the same info instance.
        this.binder.updateFooter(this.info);
        this.binder.updateHead(this.info);
        this.binder.updateMap(this.info);
        this.binder.updateIntroduce(this.info);
        this.binder.updateComment(this.info);
        this.binder.updatePics(this.info);
        this.binder.updateRecommend(this.info);
    }
}
