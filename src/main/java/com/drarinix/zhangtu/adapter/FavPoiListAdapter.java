/*
 * Shows a paged list of favourite points from an in-memory FavPoi list, with one extra footer row
 * after the last item. setItems replaces or appends a page and then redraws every row.
 * getItemCount and getItemViewType make the final position the footer. onCreateViewHolder inflates
 * a FavPoiViewHolder or a PageLoadingViewHolder by that type, and onBindViewHolder gives each
 * content row its FavPoi or gives the footer the page state inherited from PageAdapter.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的景点
 */
public class FavPoiListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

  /**
   * Only content rows index into this list, and its size plus one is the row count.
   */
  private ArrayList<FavPoi> favPois;
  private Activity activity;

  public FavPoiListAdapter(Activity activity) {
    this.activity = activity;
    favPois = new ArrayList<>();
  }

  /**
   * Pass clear=true for a first page or refresh and false to append the next page; items must be
   * non-null because addAll reads it directly.
   */
  public void setItems(List<FavPoi> items, boolean clear) {
    if (clear) {
      favPois.clear();
    }
    favPois.addAll(items);

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View view;
    switch (viewType) {
      case 1:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_personal_fav_poi, parent, false);
        holder = new FavPoiViewHolder(view, activity);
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
    if (holder instanceof FavPoiViewHolder) {
      // Only positions before the last are typed 1, so position is always below favPois.size()
      // here.
      FavPoi favPoi = favPois.get(position);
      ((FavPoiViewHolder) holder).bind(favPoi);
    } else if (holder instanceof PageLoadingViewHolder) {
      PageLoadingViewHolder footHolder = (PageLoadingViewHolder) holder;
      footHolder.setPageState(state);
    }
  }

  // The last position is the footer (type 2), all others are content (type 1)
  @Override public int getItemViewType(int position) {
    // With 3 favourites the count is 4, so position 3 gives 2 and positions 0 to 2 give 1; with
    // none, position 0 is the lone footer.
    return position + 1 == getItemCount() ? 2 : 1;
  }

  @Override public int getItemCount() {
    return favPois.size() + 1;
  }

}
