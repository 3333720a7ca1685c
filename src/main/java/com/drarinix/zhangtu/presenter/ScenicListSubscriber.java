package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Scenic;

import java.util.ArrayList;

/**
 * notify data ready.
 */
class ScenicListSubscriber extends rx.i<ArrayList<Scenic>> {
    final ScenicMapPresenterImpl presenter;

    ScenicListSubscriber(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void a(ArrayList<Scenic> allScenics) {
     // Completion and errors are ignored; only a delivered list reaches the view.
     presenter.view.setScenics(allScenics);
    }
}
