/*
 * Shows search results grouped under named headers, with one row per place. The groups arrive as
 * an insertion-ordered map from group name to places and are handed to BaseSectionAdapter, which
 * calls the header and tag create and bind hooks here. Headers show the group name, and tag rows
 * show either a scenic spot or a point of interest with its icon. Row taps go to the
 * OnPoiClickListener if one is set.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.BasePoi;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.IconCache;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchListAdapter extends BaseSectionAdapter<RecyclerView.ViewHolder, String, BasePoi>{

	public SearchListAdapter(LinkedHashMap<String, List<BasePoi>> items) {
		super(items);
	}

	@Override
	protected RecyclerView.ViewHolder createTagViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_search_list, parent, false);
		// Tag rows use PoiViewHolder, which looks up its views with findViewById rather than
		// ButterKnife.
		return new PoiViewHolder(view);
	}

	@Override
	protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_search_list_group, parent, false);
		return new GroupViewHolder(view);
	}

	@Override
	protected void bindTag(RecyclerView.ViewHolder holder, String groupName, final BasePoi poi, final int position) {
		PoiViewHolder baseHolder = (PoiViewHolder)holder;
		baseHolder.bind(poi);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener a tap does nothing. The position is the value the base
				// adapter passed to bindTag.
				if(listener != null)
					listener.onPoiClick(v, poi, position);
			}
		});
	}
	@Override
	protected void bindHeader(RecyclerView.ViewHolder holder, String groupName, int position) {
		GroupViewHolder baseHolder = (GroupViewHolder)holder;
		baseHolder.txtGroupName.setText(groupName);
	}

	static class GroupViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.txt_group_name)
		TextView txtGroupName;

		public GroupViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	static class PoiViewHolder extends RecyclerView.ViewHolder{

		public TextView poiName;
		public TextView poiAddr;
		public SimpleDraweeView poiIcon;

		public PoiViewHolder(View view) {
			super(view);
			poiName = (TextView)view.findViewById(R.id.loc_txt_name);
			poiAddr = (TextView)view.findViewById(R.id.loc_txt_addr);
			poiIcon = (SimpleDraweeView) view.findViewById(R.id.loc_icon);
		}

		public void bind(BasePoi info){
			// Scenic and Poi keep their text in differently named fields, so each subtype is read
			// separately. Icons come from the shared IconCache, keyed by scenic type or by poi tag
			// id. Any other BasePoi leaves the views as they were.
			if(info instanceof Scenic){
				Scenic scenic = (Scenic)info;
				poiAddr.setText(scenic.scenicAddr);
				poiName.setText(scenic.scenicName);
				poiIcon.setImageURI(IconCache.getInstance().getScenicIconUri(scenic.scenicType));
			}else if(info instanceof Poi){
				Poi poi = (Poi)info;
				poiAddr.setText(poi.poiAddr);
				poiName.setText(poi.poiName);
				poiIcon.setImageURI(IconCache.getInstance().getPoiIconUri(poi.poiTagId));
			}
		}
	}

	public interface OnPoiClickListener{
		void onPoiClick(View view, BasePoi info, int position);
	}

	/**
	 * Set through setOnPoiClickListener and may stay null.
	 */
	OnPoiClickListener listener;

	public void setOnPoiClickListener(OnPoiClickListener listener){
		this.listener = listener;
	}

}
