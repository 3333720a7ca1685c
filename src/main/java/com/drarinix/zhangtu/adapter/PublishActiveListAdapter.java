/*
 * Lists activities as tappable rows, each showing a name and a check mark, and remembers one
 * chosen entry by its index. setSelected marks the entry whose activity_sn matches and stores its
 * index for getSelectedItem; passed null, it clears every flag. It does not notify the
 * RecyclerView, so rows show the new marks only when they are rebound. Row taps go to the
 * inherited itemClickListener and do not change the selection here.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.RecordActive;
import com.drarinix.zhangtu.R;

public class PublishActiveListAdapter extends BaseListAdapter<PublishActiveListAdapter.ViewHolder, RecordActive> {

	/**
	 * -1 means nothing is chosen; any other value is an index into items.
	 */
	int selectedPosition = -1;

	@Override
	public PublishActiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(PublishActiveListAdapter.ViewHolder holder, int position) {
		bindItemViewHolder(holder, position);
	}

	public RecordActive getSelectedItem(){
		return selectedPosition > -1 ? items.get(selectedPosition) : null;
	}

	public void setSelected(RecordActive recordActive){
		if(recordActive != null){
			int size =  items.size();
			if(items != null && size > 0){
				for (int i = 0; i < size; i++) {
					RecordActive a = items.get(i);
					// Stops at the first entry with an equal activity_sn and leaves the flags of
					// the other entries as they were.
					if(a.activity_sn.equals(recordActive.activity_sn)){
						a.isSelected = true;
						selectedPosition = i;
						return;
					}
				}
			}
		}else {
			int size =  items.size();
			if(items != null && size > 0){
				for (int i = 0; i < size; i++) {
					RecordActive a = items.get(i);
					a.isSelected = false;
				}
			}
			selectedPosition = -1;
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.txt_item_publish_active_list_title)
		TextView mTxtName;

		@BindView(R.id.img_item_publish_active_list_select)
		CheckedTextView mTxtChecked;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}


		public void bind(RecordActive recordActive){
			mTxtName.setText(recordActive.activity_name);
			// The check mark shows the item's isSelected flag as it is at bind time.
			mTxtChecked.setChecked(recordActive.isSelected);
		}
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_publish_active_list, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	public void bindItemViewHolder(final ViewHolder holder, final int position) {
		final RecordActive recordActive = getItems().get(position);
		holder.bind(recordActive);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener != null){
					// The position is the one captured at bind time, and no view is passed.
					itemClickListener.onItemClick(null, recordActive, position);
				}
			}
		});
	}
}
