package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.view.PoiNormalView;

import java.util.ArrayList;

/**
 * Places around a spot: the scenic spots first, then the points of interest. Either list may be
 * null. A tap opens the place's detail screen.
 */
public class NearbyAdapter extends RecyclerView.Adapter<PoiViewHolder> {

    private Activity activity;
    private ArrayList<Scenic> scenics;
    private ArrayList<Poi> pois;
    private LatLng location;

    public NearbyAdapter(Activity activity, ArrayList<Scenic> scenics, ArrayList<Poi> pois) {
        this.activity = activity;
        this.scenics = scenics;
        this.pois = pois;
        // Distances are measured from the last known location at construction time.
        BDLocation last = LocationHelper.getInstance().getLastLocation();
        if (last != null) {
            location = new LatLng(last.getLatitude(), last.getLongitude());
        }
    }

    private int scenicCount() {
        return scenics == null ? 0 : scenics.size();
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(new PoiNormalView(activity));
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        final BasePoi item = position < scenicCount() ? scenics.get(position) : pois.get(position - scenicCount());
        if (location != null) {
            holder.setLocation(location);
        }
        holder.bindPoi(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof Scenic) {
                    ScenicDetailActivity.luanch(activity, (Scenic) item);
                } else {
                    PoiDetailActivity.luanch(activity, (Poi) item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scenicCount() + (pois == null ? 0 : pois.size());
    }
}
