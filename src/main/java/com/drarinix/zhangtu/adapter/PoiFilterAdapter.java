package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.MapTag;
import com.drarinix.zhangtu.mvp.presenter.PoiFilterPresenter;
import com.drarinix.zhangtu.utils.IconCache;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid of point-of-interest kinds, each shown with its icon and name. A tap hands the kind to the
 * presenter.
 */
public class PoiFilterAdapter extends RecyclerView.Adapter<PoiFilterAdapter.PoiKindHolder> {

    private Context context;
    private List<MapTag.PoiEntity> poiIcons;
    PoiFilterPresenter presenter;

    public PoiFilterAdapter(Context context, List<MapTag.PoiEntity> poiIcons) {
        this.context = context;
        this.poiIcons = poiIcons;
    }

    public void setPresenter(PoiFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PoiKindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiKindHolder(LayoutInflater.from(context).inflate(R.layout.item_poi_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiKindHolder holder, int position) {
        final MapTag.PoiEntity entity = poiIcons.get(position);
        holder.nameView.setText(entity.name);
        holder.iconView.setImageURI(IconCache.getInstance().getPoiIconUri(entity.id));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onPoiSelected(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiIcons == null ? 0 : poiIcons.size();
    }

    static class PoiKindHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;

        PoiKindHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_poi_filter);
            nameView = (TextView) itemView.findViewById(R.id.txt_poi_filter_name);
        }
    }
}
