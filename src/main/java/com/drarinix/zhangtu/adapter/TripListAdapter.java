/*
 * Adapter for a paged trip list with one extra row after the trips. Nothing is shown until
 * setTrips has been called once. After that, a non-empty list shows trip rows followed by a footer
 * that mirrors the page-loading state. An empty list shows a single login-prompt row sized by
 * emptyHeight. Share and like increments change the stored trips in place and redraw the list.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.LoginPromptViewHolder;
import com.drarinix.zhangtu.activity.trip.TripViewHolder;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;

import java.util.ArrayList;

public class TripListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    private ArrayList<Trip> trips;

    private Activity activity;

    private TripItemView operator;

    /**
     * Height handed to the login-prompt row shown when there are no trips.
     */
    private int emptyHeight;

    /**
     * Keeps the list at zero rows before the first load, so the empty prompt does not appear while
     * data is still loading.
     */
    private boolean hasLoaded = false;

    public TripListAdapter(Activity activity, int emptyHeight) {
        this.activity = activity;
        this.emptyHeight = emptyHeight;
        trips = new ArrayList<>();
    }

    public void setOperator(TripItemView operator) {
        this.operator = operator;
    }

    /**
     * A reload replaces the list, and otherwise the page is appended. Either way the load is
     * marked done, so an empty first reply shows the prompt row.
     */
    public void setTrips( ArrayList<Trip> trips , boolean isReload ){

        hasLoaded = true;

        if( isReload )
            this.trips.clear();

        this.trips.addAll( trips );

        notifyDataSetChanged();
    }

    /**
     * View type 0 is a trip row, 1 the footer and 2 the login prompt; any other type yields a null
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch ( viewType ){
            case 0:
                View view = LayoutInflater.from( activity ).inflate( R.layout.item_trip_list , parent , false );
                holder = new TripViewHolder( view , activity );
                break;
            case 1:
                View footerView = LayoutInflater.from( activity ).inflate( R.layout.item_triplist_footer , parent , false );
                holder = new FooterViewHolder(footerView);
                break;
            case 2:
                View emptyView = LayoutInflater.from( activity).inflate( R.layout.item_triplist_empty , parent , false );
                holder = new LoginPromptViewHolder(activity,emptyView,emptyHeight);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch ( getItemViewType(position) ){
            case 0:
                if( holder instanceof TripViewHolder ){
                    TripViewHolder tripHolder = (TripViewHolder) holder;
                    // The guard keeps the footer position, which equals trips.size(), from being
                    // read as a trip.
                    if( position < trips.size() ){
                        Trip trip = trips.get(position);
                        if( trip != null ){
                            // The operator is set again on each bind because holders are recycled
                            // between positions.
                            tripHolder.setOperator( operator );
                            tripHolder.bind( trip , false );
                        }
                    }
                }
                break;
            case 1:
                if( holder instanceof FooterViewHolder){
                    FooterViewHolder viewHolder = (FooterViewHolder) holder;
                    // The footer shows the adapter's current page state on each bind.
                    viewHolder.loadingView.setState( state );
                }
                break;
            case 2:
                if( holder instanceof LoginPromptViewHolder){
                    LoginPromptViewHolder viewHolder = (LoginPromptViewHolder) holder;
                    viewHolder.refreshLoginVisibility();
                }
        }
    }

    /**
     * With 3 trips the count is 4: positions 0 to 2 are type 0 and position 3 is type 1. With no
     * trips the count is 1, and position 0 is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if( trips.size() > 0 ) {
            if (position == getItemCount() - 1) {
                return 1;
            }
        }else{
            return 2;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // After the first load there is always one extra row: the footer, or the prompt when the
        // list is empty.
        if( !hasLoaded )
            return 0;
        return trips.size()+1;
    }

    /**
     * hasLoaded stays true, so clearing shows the login-prompt row rather than an empty list.
     */
    public void clearTrips() {
        trips.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the first trip with a matching id is changed, and the list is redrawn even when no id
     * matches.
     */
    public void incrementShareCount( String id ){
        if( trips.size() > 0 ) {
            for(Trip trip : trips ){
                if( trip.trip_id.equals(id) ){
                    trip.share_cnt += 1;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void incrementLikeCount( String id ){
        if( trips.size() > 0 ) {
            for(Trip trip : trips ){
                if( trip.trip_id.equals(id) ){
                    trip.like_cnt += 1;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        public PageLoadingView loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // loadingView stays null when the inflated root is not a PageLoadingView.
            if( itemView instanceof PageLoadingView ) {

                loadingView = (PageLoadingView) itemView;
                loadingView.setEmptyText("暂无行程");
            }
        }
    }


}
