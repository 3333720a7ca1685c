/*
 * Receives the footprint reply that ScenicMapPresenterImpl.loadFootprints observes on the main
 * thread and passes its list to the map view. Errors and completion are ignored, and a reply
 * without data or list makes no view call.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.FootprintInfo;

/**
 * notify to data ready here.
 */
class FootprintSubscriber extends rx.Subscriber<BaseResponse<FootprintInfo>> {
    final ScenicMapPresenterImpl presenter;

    FootprintSubscriber(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseResponse<FootprintInfo> json) {
        if (json != null && json.isSuccess() && json.getData() != null) {
            if (json.getData().list != null) {
                presenter.view.setFootprints(json.getData().list);
            }
        }
    }
}
