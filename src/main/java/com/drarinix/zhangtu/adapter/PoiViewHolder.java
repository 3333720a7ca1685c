/*
 * Wraps a PoiNormalView and passes it a POI plus the user location set beforehand, which stays
 * null until setLocation is called.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.view.PoiNormalView;

public class PoiViewHolder extends RecyclerView.ViewHolder {
    public PoiNormalView poiView;
    private LatLng userLocation;

    public PoiViewHolder(PoiNormalView itemView) {
        super(itemView);
        poiView = itemView;
    }

    public void bindPoi(BasePoi poi) {
        bindPoiWithTag(poi, 0, "点评");
    }

    public void setLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    public void bindPoiWithTag(BasePoi poi, int tagId, String tag) {
        // Uses whatever location was last set on this holder, since recycled holders keep it.
        poiView.bindPoi(poi, tagId, tag, userLocation);
    }
}
