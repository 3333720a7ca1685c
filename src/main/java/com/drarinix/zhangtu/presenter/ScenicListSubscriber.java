/*
 * Passes the filtered list from ScenicListOnSubscribe to the map view on the main thread. The
 * error from a null cache and completion are both ignored, so in that case the view keeps its
 * previous scenics.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Scenic;

import java.util.ArrayList;

/**
 * notify data ready.
 */
class ScenicListSubscriber extends rx.Subscriber<ArrayList<Scenic>> {
    final ScenicMapPresenterImpl presenter;

    ScenicListSubscriber(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ArrayList<Scenic> allScenics) {
     presenter.view.setScenics(allScenics);
    }
}
