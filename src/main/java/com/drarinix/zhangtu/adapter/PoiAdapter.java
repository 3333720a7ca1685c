/*
 * Lists POIs as PoiNormalView rows followed by one paging footer whose look follows the inherited
 * page state. The user's last known location from LocationHelper is read once at construction and
 * passed to each bound row. Tapping a row whose details are not shown opens PoiNavigationActivity
 * through PoiClickListener. addPois appends or replaces a page and redraws everything.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.view.PoiNormalView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    private ArrayList<Poi> pois;
    private LatLng location;
    Context context;
    private int[] tagIds;

    public PoiAdapter(Context context) {
        this.context = context;
        pois = new ArrayList<>();
        tagIds = this.context.getResources().getIntArray(R.array.poi_detail_tags);

        // Read once here; rows bound later keep this location even if it changes, and stay without
        // one if none was known yet.
        BDLocation location = LocationHelper.getInstance().getLastLocation();
        if (location != null) {
            this.location = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    public void addPois(List<Poi> pois, boolean clear) {
        if (clear) this.pois.clear();
        this.pois.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new PoiViewHolder(new PoiNormalView(context));
                break;
            default:
                View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_poi_list_footer, viewGroup, false);
                holder = new PageLoadingViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PoiViewHolder) {
            PoiViewHolder viewHolder = (PoiViewHolder) holder;
            // Only type 1 rows reach here and the footer is the last row, so position indexes
            // within pois.
            final Poi poi = pois.get(position);
            if (poi != null) {
                if (location != null) {
                    viewHolder.setLocation(location);
                }
                viewHolder.bindPoi(poi);
                // Rows already showing details get no click handler, and the null clears one left
                // over from a recycled bind.
                if (!viewHolder.poiView.detailsShown) {
                    viewHolder.itemView.setOnClickListener(new PoiClickListener(this, poi));
                } else {
                    viewHolder.itemView.setOnClickListener(null);
                }
            }
        } else if (holder instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) holder).setPageState(state);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer: with 5 POIs the count is 6, and position 5 gives index 6, so
        // type 2.
        int index = position + 1;
        int type = 1;
        if (index == getItemCount()) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return pois.size() + 1;
    }
}
