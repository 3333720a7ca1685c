/*
 * Applies the home reply requested by ScenicMapPresenterImpl.requestScenicsAt by writing the
 * presenter's shared fields directly. On a successful reply with data it records the requested
 * point as lastLocation, replaces the cached scenic list and filters it again, and then sets or
 * clears the current scenic. Markers are shown again whether the stream completes or fails.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.HomeResult;

/**
 * notify scenic data ready here.
 */
class HomeSubscriber extends rx.Subscriber<HomeResult> {
    final ScenicMapPresenterImpl presenter;
    /**
     * The point this request was made for; it becomes lastLocation only when a successful reply
     * arrives, so onLocationChanged measures from the last answered request.
     */
    final LatLng location;

    /**
     * @param car the presenter
     * @param location the requested location
     */
    HomeSubscriber(ScenicMapPresenterImpl car, LatLng location) {
        super();
        this.presenter = car;
        this.location = location;
    }

    @Override
    public void onCompleted() {
        presenter.view.showMarkers();
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showMarkers();
    }

    @Override
    public void onNext(HomeResult homeResult) {
        if (homeResult.isSuccess() && homeResult.data != null) {
            /** update current location */
            presenter.lastLocation = location;

            /** save for filter */
            if (homeResult.data.scenic_list != null && homeResult.data.scenic_list.size() > 0) {
                // A null or empty scenic_list keeps the previous cache and skips the refilter.
                presenter.scenicList = homeResult.data.scenic_list;
                presenter.loadNearbyScenics();
            }

            /** show current scenic details */
            if (homeResult.data.scenic_info != null &&
                    !TextUtils.isEmpty(homeResult.data.scenic_info.scenic_id)) {
                presenter.view.addScenic(homeResult.data.scenic_info);
                presenter.currentScenic = homeResult.data.scenic_info;
            } else {
                presenter.view.resetMap();
                presenter.currentScenic = null;
            }
        }
    }
}
