/*
 * Lists trips in a RecyclerView, followed by one paging footer that is always present, even when
 * there are no trips. Trips are added through replaceTrips and removed by clearTrips, and both
 * redraw the list. Each trip row receives the TripItemView set with setTripListener before it is
 * bound.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripViewHolder;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;

import java.util.ArrayList;

public class TripAdapter2 extends PageAdapter<RecyclerView.ViewHolder>  {

    /**
     * Takes effect for rows bound after this call, since onBindViewHolder hands the listener to
     * each holder.
     */
    public void setTripListener(TripItemView tripListener) {
        this.tripListener = tripListener;
    }

    private  TripItemView tripListener;
    private ArrayList<Trip> trips ;
    private Activity activity;
    public TripAdapter2(Activity activity) {
        this.activity = activity;
        trips = new ArrayList<>();
    }

    /**
     * When isLoadMore is true the current trips are dropped before the new ones are added; when it
     * is false the new ones are appended.
     */
    public void replaceTrips(ArrayList<Trip> trips, boolean isLoadMore ) {
        if(isLoadMore){
            this.trips.clear();
        }
        this.trips.addAll(trips);
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(activity).inflate(R.layout.item_trip_list, parent, false);
                return new TripViewHolder(view, activity);
            case 1:
                View footerView = LayoutInflater.from(activity).inflate(R.layout.item_triplist_footer, parent, false);
                return new TripFooterHolder(footerView);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                if (holder instanceof TripViewHolder) {
                    TripViewHolder tripViewHolder = (TripViewHolder) holder;
                    // Type 0 positions run from 0 to trips.size() - 1, so this check passes for
                    // every trip row.
                    if (position < trips.size()) {
                        Trip trip = trips.get(position);
                        if (trip != null) {
                            tripViewHolder.setOperator(tripListener);
                            tripViewHolder.bind(trip, false);
                        }
                    }
                }
                break;
            case 1:
                if (holder instanceof TripFooterHolder) {
                    TripFooterHolder footer = (TripFooterHolder) holder;
                    // Shows the paging state inherited from PageAdapter.
                    footer.loadingView.setState(state);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer. With 3 trips the count is 4, positions 0 to 2 are
        // trips and 3 is the footer; with no trips, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return trips.size() + 1;
    }

    public void clearTrips() {
        // Leaves only the footer row.
        trips.clear();
        notifyDataSetChanged();
    }

    class TripFooterHolder extends RecyclerView.ViewHolder {
        public PageLoadingView loadingView;

        public TripFooterHolder(View itemView) {
            super(itemView);
            if (itemView instanceof PageLoadingView) {
                loadingView = (PageLoadingView) itemView;
                // Sets the text the loading view shows when there are no trips to list.
                loadingView.setEmptyText("暂无推荐行程");
            }
        }
    }
}
