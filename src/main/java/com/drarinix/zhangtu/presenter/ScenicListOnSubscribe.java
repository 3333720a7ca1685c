/*
 * Filters the presenter's cached scenic list for the map. ScenicMapPresenterImpl.loadNearbyScenics
 * runs it on an io thread, and ScenicListSubscriber receives the result. A null cache ends with
 * onError; otherwise one filtered list is emitted and the stream completes.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * filter cached scenic list in background.
 */
class ScenicListOnSubscribe implements rx.Observable.OnSubscribe<ArrayList<Scenic>> {
    final ScenicMapPresenterImpl presenter;

    ScenicListOnSubscribe(ScenicMapPresenterImpl car) {
        this.presenter = car;
    }

    @Override
    public void call(rx.Subscriber<? super ArrayList<Scenic>> session) {
        if (presenter.scenicList == null) {
            session.onError(new Exception("scenic list is null"));
            return;
        }

        /** filter scenic */
        ArrayList<Scenic> allScenics = new ArrayList<>();
        ScenicFilter filter = SharedPreferencesUtil.getInstance().getScenicFilter();
        // A scenic passes when its scenic_tag1 is at least the saved filter's sceniclevel: level 3
        // keeps tags 3 and 4 and drops 2. While isMapReady is true, it must also have
        // scenic_recommend equal to "1".
        if (presenter.view.isMapReady()) {
            for (Scenic scenic : presenter.scenicList) {
                if ("1".equals(scenic.scenic_recommend) && filter.sceniclevel <= scenic.scenic_tag1) {
                    allScenics.add(scenic);
                }
            }
        } else {
            for (Scenic scenic : presenter.scenicList) {
                if (filter.sceniclevel <= scenic.scenic_tag1) {
                    allScenics.add(scenic);
                }
            }
        }

        session.onNext(allScenics);
        session.onCompleted();
    }
}
