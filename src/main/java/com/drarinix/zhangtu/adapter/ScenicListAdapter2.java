/*
 * Shows a replaceable list of Scenic entries as PoiNormalView rows. The list is swapped in through
 * setScenics. Each row is bound with the last known location, which is captured once in the
 * constructor and passed to the holder before the entry.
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

import java.util.List;

public class ScenicListAdapter2 extends RecyclerView.Adapter {


    private Context context;

    private List<Scenic> scenics;

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to refresh.
     */
    public void setScenics(List<Scenic> scenics) {
        this.scenics = scenics;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScenicHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindScenicHolder((PoiViewHolder) holder, position);
    }

    private LatLng latLng;
    private int tags[];

    public ScenicListAdapter2(Context context) {
        this.context = context;
        tags = this.context.getResources().getIntArray(R.array.poi_detail_tags);

        BDLocation bdLocation = LocationHelper.getInstance().getLastLocation();
        // With no last known location, latLng stays null and rows are bound without one.
        if (bdLocation != null) {
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    public PoiViewHolder createScenicHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(new PoiNormalView(context));
    }

    public void bindScenicHolder(PoiViewHolder holder, int position) {
        // Until setScenics is called the list is null, so nothing is bound and getItemCount
        // returns 0.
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

    /**
     * Returns the same list instance that the adapter displays.
     */
    public List<Scenic> getScenics() {
        return scenics;
    }
}
