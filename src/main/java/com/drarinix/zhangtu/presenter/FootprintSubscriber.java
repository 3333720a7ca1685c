package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.FootprintInfo;

/**
 * notify to data ready here.
 */
class FootprintSubscriber extends rx.i<BaseResponse<FootprintInfo>> {
    final ScenicMapPresenterImpl presenter;

    FootprintSubscriber(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void a(BaseResponse<FootprintInfo> json) {
        // Errors, failed responses and a null list all leave the current footprints unchanged.
        if (json != null && json.isSuccess() && json.getData() != null) {
            if (json.getData().list != null) {
                presenter.view.setFootprints(json.getData().list);
            }
        }
    }
}
