package com.drarinix.zhangtu.view.map;

import com.drarinix.zhangtu.bean.db.Region;

import java.util.List;

import rx.Subscriber;

/**
 * Shows the loading row while the regions load, then lists them.
 */
class RegionDataSubscriber extends Subscriber<List<Region>> {
    final MapRegionView regionView;

    RegionDataSubscriber(MapRegionView regionView) {
        this.regionView = regionView;
    }

    @Override
    public void onStart() {
        regionView.showLoading();
    }

    @Override
    public void onNext(List<Region> regions) {
        if (regions != null) {
            regionView.adapter.setRegions(regions);
        }
    }

    @Override
    public void onCompleted() {
        regionView.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        regionView.hideLoading();
    }
}
