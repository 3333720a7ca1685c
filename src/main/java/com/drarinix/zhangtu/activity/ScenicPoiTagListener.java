/*
 * Passes each tag change from the POI map's filter to the presenter's tag-click handler,
 * unchanged.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.view.map.PoiMapView;

class ScenicPoiTagListener implements PoiMapView.FilterPoiListener {
    final ScenicPoiListActivity activity;

    ScenicPoiTagListener(ScenicPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagChanged(Tag tag) {
        activity.presenter.onTagClick(tag);
    }
}
