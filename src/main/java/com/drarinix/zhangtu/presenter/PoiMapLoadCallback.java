/*
 * Receives the POI list of the presenter's scenic area and hands it to the presenter's tag filter.
 * On a network failure, the map is instead centred on the scenic area's own latitude and
 * longitude.
 */
package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.model.LatLng;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.HomeResult;
import com.drarinix.zhangtu.utils.JsonUtil;

class PoiMapLoadCallback implements RequestCallback {
    final PoiMapPresenterImpl presenter;

    PoiMapLoadCallback(PoiMapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoading();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoading();
        LatLng latLngCenter = new LatLng(presenter.scenic.scenic_lat, presenter.scenic.scenic_lng);
        presenter.view.animateMapStatus(latLngCenter, -1.0F);
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoading();
        HomeResult homeResult = JsonUtil.fromJson(result, HomeResult.class);
        if (homeResult != null && homeResult.isSuccess() && homeResult.data != null
                && homeResult.data.poi_list != null) {
            // The list is stored before filtering because PoiTagFilterTask reads presenter.pois.
            // An unusable reply leaves the previous list in place.
            presenter.pois = homeResult.data.poi_list;
            // the tag chosen meanwhile, if any; with none selected, filter by the followed tags
            presenter.onTagClick(presenter.chosenTag);
        }
    }
}
