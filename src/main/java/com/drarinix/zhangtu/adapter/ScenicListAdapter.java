/*
 * Shows scenic spots in a paged list, with an optional summary header at position 0 and the poi
 * footer at the end. The header exists only when a non-empty summary is set, which makes
 * getHeaderCount return 1. getItemViewType then returns 1 for position 0, 512 for the last
 * position and 0 otherwise, and the create and bind methods build and fill a SummaryViewHolder or
 * PoiViewHolder to match. Each PoiViewHolder receives the current location when it binds.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Seasonal;
import com.drarinix.zhangtu.view.MoreTextView;
import com.drarinix.zhangtu.view.PoiNormalView;

public class ScenicListAdapter extends PagedAdapter<RecyclerView.ViewHolder, Scenic> {

    private LayoutInflater inflater;
    /**
     * Passed to each poi row at bind time; it stays null until setLocation is called.
     */
    private LatLng location;
    private Seasonal.Summary summary;

    public ScenicListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }


    public void setSummary(Seasonal.Summary summary) {
        this.summary = summary;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = new PoiNormalView(context);
                viewHolder = new PoiViewHolder((PoiNormalView) view);
                break;
            // Summary header
            case 1:
                view = inflater.inflate(R.layout.item_bestmonth_summary, parent, false);
                viewHolder = new SummaryViewHolder(view);
                break;
            default:
                // Type 512 never arrives here, because PagedAdapter builds the footer holder
                // before delegating.
                throw new IllegalArgumentException("wrong viewType:" + viewType);
        }
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // getItem subtracts the header count, so with a summary header, position 1 binds
                // items.get(0).
                Scenic scenic = getItem(position);
                PoiViewHolder poiVH = (PoiViewHolder) holder;
                poiVH.setLocation(location);
                poiVH.bindPoi(scenic);
                break;
            case 1:
                if (summary != null) {
                    SummaryViewHolder summaryVH = (SummaryViewHolder) holder;
                    summaryVH.bind(summary, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View createFooterView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_poi_list_footer,
                parent, false);
    }

    @Override
    public int getItemCount() {
        // An empty list hides the header and the footer too. With 5 items and a summary the count
        // is 5 + 1 + 1 = 7.
        return items == null || items.isEmpty() ? 0 : items.size() + getHeaderCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check must come first because the base returns 0 for position 0. The base
        // still marks the last position 512.
        if (position == 0 && getHeaderCount() > 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected int getHeaderCount() {
        // Returns 1 only for a non-null, non-empty summary, and that 1 shifts every item position
        // by one.
        return summary != null && !summary.isEmpty() ? 1 : 0;
    }

    private class SummaryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private MoreTextView content;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_seasonal_list_title);
            content = (MoreTextView) itemView.findViewById(R.id.moretxt_seasonal_list_content);
        }

        /**
         * A null summary leaves the view's earlier text unchanged.
         */
        public void bind(Seasonal.Summary summary, int position) {
            if (summary != null) {
                title.setText(summary.mTitle);
                content.setText(summary.mContent);
            }
        }
    }



}
