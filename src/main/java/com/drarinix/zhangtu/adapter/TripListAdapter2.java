/*
 * Shows a paged list of favourite trips, followed by a footer row. setItems replaces or appends
 * trips and redraws every row. Each time a trip row is bound it gets a new more-click listener and
 * the shared operator. A more click runs removeTrip, which writes the trip to the database, sends
 * the favourite broadcast, then drops the trip from the list and redraws. The last position is
 * always the footer, and it shows the page state inherited from PageAdapter.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripViewHolder;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的记录（行程）adapter
 */
public class TripListAdapter2 extends PageAdapter<RecyclerView.ViewHolder> {

  private ArrayList<Trip> trips;
  private Activity activity;
  /**
   * Handed to every trip row on each bind, so a value set later reaches rows only as they are
   * rebound.
   */
  private TripItemView operator;

  public void setOperator(TripItemView operator) {
    this.operator = operator;
  }

  public TripListAdapter2(Activity activity) {
    this.activity = activity;
    trips = new ArrayList<>();
  }

  /**
   * clear=true discards the current trips first; false appends the new page after them.
   */
  public void setItems(List<Trip> newTrips, boolean clear) {
    if (clear) {
      trips.clear();
    }
    trips.addAll(newTrips);

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View view;
    switch (viewType) {
      case 1:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_personal_trip, parent, false);
        holder = new TripViewHolder(view, parent.getContext());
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
    if (holder instanceof TripViewHolder) {
      TripViewHolder tripHolder = (TripViewHolder) holder;
      // A new listener is set on every bind, so a recycled holder always reports back to this
      // adapter with the trip it is showing.
      tripHolder.setListener(new TripViewHolder.OnMoreClickListener() {
        @Override public void onMoreClick(Trip trip) {
          removeTrip(trip);
        }
      });
      tripHolder.setOperator(operator);
      tripHolder.bind(trips.get(position), true);
    } else if (holder instanceof PageLoadingViewHolder) {
      PageLoadingViewHolder footHolder = (PageLoadingViewHolder) holder;
      footHolder.setPageState(state);
    }
  }

  // The last position is the footer (type 2), all others are content (type 1)
  @Override public int getItemViewType(int position) {
    // With 4 trips the count is 5, so position 4 is the footer and positions 0 to 3 are trips.
    return position + 1 == getItemCount() ? 2 : 1;
  }

  /**
   * The trip is converted with FavoriteConverter and written through DBUtils.insertFavTrip, and
   * sendFavSuccess is called with 1, all before the in-memory list changes. trips.remove drops the
   * first element equal to the trip; if none matches, the list stays the same but is still
   * redrawn. The whole list is redrawn because the removed position is not tracked.
   */
  private void removeTrip(Trip trip) {
    DBUtils.insertFavTrip(activity, FavoriteConverter.toFavTrip(trip));
    AppContext.sendFavSuccess(activity, 1);
    trips.remove(trip);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return trips.size() + 1;
  }

}
