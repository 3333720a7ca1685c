/*
 * Shows a fixed list of Scenic entries as PoiNormalView rows. The constructor takes a snapshot of
 * the last position known to LocationHelper. Each bind hands that position to the holder before
 * the entry itself, so every row works from the same point even if the device moves later.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.view.PoiNormalView;

import java.util.ArrayList;

public class ScenicArrayAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<Scenic> scenics;

    private LatLng latLng;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScenicHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScenicHolder((PoiViewHolder) holder, position);
    }

    private int tags[];

    public ScenicArrayAdapter(Context context, ArrayList<Scenic> scenics) {
        this.context = context;
        this.scenics = scenics;
        tags = this.context.getResources().getIntArray(R.array.poi_detail_tags);

        BDLocation bdLocation = LocationHelper.getInstance().getLastLocation();
        // With no fix yet, latLng stays null and rows are bound without a location.
        if (bdLocation != null) {
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    public PoiViewHolder createScenicHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets a fresh PoiNormalView built with the adapter's
        // context.
        return new PoiViewHolder(new PoiNormalView(context));
    }

    public void bindScenicHolder(PoiViewHolder holder, int position) {
        // Guards against a null list or a position past the end; in either case the holder is left
        // unchanged.
        if (scenics != null && position < scenics.size()) {
            Scenic scenic = scenics.get(position);
            if (scenic != null) {
                if (latLng != null) {
                    holder.setLocation(latLng);
                }

                holder.bindPoi(scenic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return scenics != null ? scenics.size() : 0;
    }
}
