/*
 * Shows a trip's POIs. Each row inflates a PoiNormalView held in a PoiViewHolder. Binding converts
 * each TripPoi with toBasePoi, gives the holder the center from setCenter, and picks the tagged or
 * plain style by mode. Detail, comment and tag taps on a row all go to the PoiListView passed to
 * the constructor.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.adapter.PoiViewHolder;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.presenter.PoiListView;
import com.drarinix.zhangtu.view.PoiNormalView;

public class PoiListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, TripPoiListData.TripPoi> {
    /**
     * Set once by the constructor; the detail, comment and tag listeners all call it.
     */
    PoiListView listener;
    private LatLng center;
    /**
     * Read at bind time to choose the row style, and again by the comment listener when a click
     * happens; 1 selects the delete-tag style.
     */
    int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoi((PoiViewHolder) holder, position);
    }

    public PoiViewHolder createPoiHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_poi_list,
                parent, false);

        // The root of the inflated layout must be a PoiNormalView, or this cast throws
        // ClassCastException.
        return new PoiViewHolder((PoiNormalView) view);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public PoiListAdapter(PoiListView listener) {
        this.listener = listener;
    }

    public void bindPoi(PoiViewHolder holder, int position) {

        // position indexes items directly; this adapter adds no header offset.
        final TripPoiListData.TripPoi poi = items.get(position);
        // center is passed as it is, so it stays null until setCenter is called.
        holder.setLocation(center);
        if (mode == 1) {
            holder.bindPoiWithTag(poi.toBasePoi(), R.drawable.btn_commen_del, "");
        } else {
            holder.bindPoi(poi.toBasePoi());
        }

        // All three listeners capture holder.getAdapterPosition() at bind time rather than the position argument.
        final int poiPosition = holder.getAdapterPosition();

        holder.poiView.setOnItemClickListener(new PoiDetailClickListener(this, poi, poiPosition));
        holder.poiView.setOnCommentClickListener(new PoiCommentClickListener(this, poi, poiPosition));
        holder.poiView.setOnTagClickListener(new PoiTagClickListener(this, poi, poiPosition));
    }


    public void setCenter(LatLng center) {
        this.center = center;
    }
}
