package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.model.LatLng;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.HomeResult;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Handles the poi list request for MapPresenterImpl. Without pois the map centres on the scenic.
 */
class MapPoiListCallback implements RequestCallback {
    final MapPresenterImpl presenter;

    MapPoiListCallback(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.onRefreshStart();
    }

    @Override
    public void onFailure() {
        presenter.view.onRefreshEnd();
        showScenic();
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.onRefreshEnd();
        HomeResult homeResult = JsonUtil.fromJson(result, HomeResult.class);
        if (homeResult != null && homeResult.isSuccess() && homeResult.data != null
                && homeResult.data.poi_list != null) {
            presenter.pois = homeResult.data.poi_list;
            // the tag chosen meanwhile, if any; with none selected, the followed tags
            presenter.filterByTag(presenter.chosenTag);
            if (homeResult.data.poi_list.isEmpty()) {
                showScenic();
            }
        } else {
            showScenic();
        }
    }

    private void showScenic() {
        presenter.view.moveCamera(new LatLng(presenter.scenic.scenic_lat, presenter.scenic.scenic_lng),
                presenter.zoom);
    }
}
