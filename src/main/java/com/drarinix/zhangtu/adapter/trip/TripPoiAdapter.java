/*
 * Lists the places of a trip in a RecyclerView, each row a PoiNormalView wrapped in a
 * PoiViewHolder. Binding sets the current location on the holder and shows the row either with an
 * add button (mode 1 and a place that canAdd) or as a plain place. Item, comment and tag taps go
 * through three listener classes to the PoiActionListener set with setItemClickListener; each does
 * nothing while that listener is null.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.adapter.PoiViewHolder;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.view.PoiNormalView;

public class TripPoiAdapter extends BaseListAdapter<RecyclerView.ViewHolder, TripPoiListData.TripPoi> {

    public interface PoiActionListener {
        void onPoiItemClick(View view, TripPoiListData.TripPoi tripPoi);

        void onPoiCommentClick(TripPoiListData.TripPoi tripPoi, int position);

        void onPoiTagClick(TripPoiListData.TripPoi tripPoi, Poi poi, int position, boolean fromMore);
    }

    /**
     * Null until setItemClickListener is called; the click listeners read it at tap time.
     */
    PoiActionListener listener;

    /**
     * Passed to each holder on bind, so a new location appears only on rows bound afterwards.
     */
    private LatLng location;
    /**
     * Defaults to 0; only 1 enables the add button.
     */
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createPoiHolder, so this cast holds for all view types.
        bindPoiHolder((PoiViewHolder) holder, position);
    }

    public PoiViewHolder createPoiHolder(ViewGroup parent, int viewType) {
        PoiNormalView poiView = new PoiNormalView(parent.getContext());
        return new PoiViewHolder(poiView);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void bindPoiHolder(PoiViewHolder holder, int position) {
        // position must be a valid index into items.
        final TripPoiListData.TripPoi tripPoi = items.get(position);
        holder.setLocation(location);
        // Only a place that can still be added gets the add button; the rest keep 点评.
        if (mode == 1 && tripPoi.canAdd) {
            // The add drawable is passed with empty text.
            holder.bindPoiWithTag(tripPoi.toBasePoi(), R.drawable.btn_commen_add, "");
        } else {
            holder.bindPoi(tripPoi.toBasePoi());
            holder.poiView.findViewById(R.id.txt_comment).setBackgroundResource(0); // bindPoi keeps the "+" of a row that could be added
        }
        // New listeners are set on each bind, so a recycled row never reports a previous place.
        holder.poiView.setOnItemClickListener(new PoiItemClickListener(this, tripPoi));
        holder.poiView.setOnCommentClickListener(new PoiCommentClickListener2(this, tripPoi, holder));
        holder.poiView.setOnTagClickListener(new PoiTagClickListener2(this, tripPoi, holder));
    }

    public void setItemClickListener(PoiActionListener listener) {
        this.listener = listener;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

}
