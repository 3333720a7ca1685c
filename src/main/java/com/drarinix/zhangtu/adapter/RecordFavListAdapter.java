/*
 * Shows a paged list of favourite footprint records, followed by a footer row. setItems replaces
 * or appends records and redraws every row. The last position is the footer and all other
 * positions are content. onCreateViewHolder builds a RecordFavViewHolder or a
 * PageLoadingViewHolder by view type, and onBindViewHolder binds the record or the inherited page
 * state.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的足迹
 */
public class RecordFavListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

  /**
   * Row data; getItemCount is always one more than its size, to make room for the footer.
   */
  private ArrayList<Record> records;
  private Activity activity;

  public RecordFavListAdapter(Activity activity) {
    this.activity = activity;
    records = new ArrayList<>();
  }

  /**
   * Pass clear=true to drop earlier pages before adding; false appends after the existing records.
   */
  public void setItems(List<Record> items, boolean clear) {
    if (clear) {
      records.clear();
    }
    records.addAll(items);

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View view;
    switch (viewType) {
      case 1:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_record_fav_list, parent, false);
        holder = new RecordFavViewHolder(view, activity);
        break;
      default:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_fav_list_footer, parent, false);
        holder = new PageLoadingViewHolder(view);
        break;
    }
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof RecordFavViewHolder) {
      // Positions below records.size() are the only ones typed 1, so the index is always valid
      // here.
      Record record = records.get(position);
      ((RecordFavViewHolder) holder).bind(record);
    } else if (holder instanceof PageLoadingViewHolder) {
      PageLoadingViewHolder footHolder = (PageLoadingViewHolder) holder;
      footHolder.setPageState(state);
    }
  }

  // The last position is the footer (type 2), all others are content (type 1)
  @Override public int getItemViewType(int position) {
    // For 2 records the count is 3, so position 2 returns 2 for the footer and positions 0 and 1
    // return 1.
    return position + 1 == getItemCount() ? 2 : 1;
  }

  @Override public int getItemCount() {
    return records.size() + 1;
  }

}
