/*
 * Shows a paged list of trips with a loading footer, or a single prompt row when the user is
 * logged out or there are no trips. The login flag is cached from AppContext at construction, on
 * non-empty setData and on reset, and getItemCount and getItemViewType both derive the layout from
 * that flag, tripListInfo and trips. Trip rows get the shared TripItemView operator, and the share
 * and like counters are bumped in place on the cached Trip objects.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.LoginPromptViewHolder;
import com.drarinix.zhangtu.activity.trip.TripViewHolder;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.presenter.TripItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;

import java.util.ArrayList;

public class TripListAdapter3 extends PageAdapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private TripItemView listener;
    private int listHeight;
    /**
     * Cached login state; the layout follows this value until setData with data, or reset, reads
     * AppContext again.
     */
    private boolean loggedIn;
    /**
     * The last data passed to setData; it is null until then, which with loggedIn true gives zero
     * rows.
     */
    private TripListInfo tripListInfo;
    private ArrayList<Trip> trips;
    private boolean isSelfList;

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public PageLoadingView loadingView;

        public FooterViewHolder(View view, boolean isSelfList) {
            super(view);
            // The empty-state text is set only when the footer root is a PageLoadingView, and its
            // wording depends on isSelfList.
            if (view instanceof PageLoadingView) {
                loadingView = (PageLoadingView) view;
                if (isSelfList)
                    loadingView.setEmptyText("暂无行程");
                else
                    loadingView.setEmptyText("暂无行程,赶紧创建你的行程吧！");
            }
        }
    }

    public TripListAdapter3(Activity activity, boolean isSelfList, int height) {
        loggedIn = true;
        this.activity = activity;
        this.isSelfList = isSelfList;
        loggedIn = AppContext.isLogin();
        listHeight = height;
        trips = new ArrayList<>();
    }

    public void setListener(TripItemView listener) {
        this.listener = listener;
    }

    /**
     * Empty data keeps the previous trips but is still stored, so the next layout pass shows the
     * single prompt row instead of them.
     */
    public void setData(TripListInfo data) {
        tripListInfo = data;
        if (!data.empty()) {
            loggedIn = AppContext.isLogin();
            trips.clear();
            trips.addAll(data.data.list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_trip_list, parent, false);
                holder = new TripViewHolder(view, activity);
                break;
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_triplist_footer, parent, false);
                holder = new FooterViewHolder(view, isSelfList);
                break;
            case 2:
                view = LayoutInflater.from(activity).inflate(R.layout.item_triplist_empty, parent, false);
                // The prompt receives the parent's measured height at the time the holder is
                // created.
                holder = new LoginPromptViewHolder(activity, view, parent.getMeasuredHeight());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                if (holder instanceof TripViewHolder) {
                    TripViewHolder mHolder = (TripViewHolder) holder;
                    // Guards against a position past the trips list and against a null entry,
                    // leaving the row unbound in either case.
                    if (position < trips.size()) {
                        Trip trip = trips.get(position);
                        if (trip != null) {
                            mHolder.setOperator(listener);
                            mHolder.bind(trip, false);
                        }
                    }
                }
                break;
            case 1:
                if (holder instanceof FooterViewHolder) {
                    FooterViewHolder mHolder = (FooterViewHolder) holder;
                    // The footer mirrors the inherited page state.
                    mHolder.loadingView.setState(state);
                }
                break;
            case 2:
                if (holder instanceof LoginPromptViewHolder) {
                    LoginPromptViewHolder mHolder = (LoginPromptViewHolder) holder;
                    mHolder.refreshLoginVisibility();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns prompt type 2 whenever the user is logged out or there are no trips; otherwise
        // the last position is the footer. With 3 trips the count is 4, so position 3 is the
        // footer and 0 to 2 are trips.
        if (loggedIn && !tripListInfo.empty() && trips.size() > 0) {
            if (position == getItemCount() - 1) {// footer
                return 1;
            } else {
                return 0;
            }
        } else {// not logged in or empty
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Starts at one row for the prompt: logged out always gives 1, logged in with no data yet
        // gives 0, logged in with empty data gives 1, and logged in with trips gives the trips
        // plus the footer.
        int count = 1;
        if (loggedIn) {
            if (tripListInfo != null) {
                if (!tripListInfo.empty() && trips.size() > 0) {
                    count = trips.size() + 1;
                }
            } else {
                count = 0;
            }
        }
        return count;
    }

    /**
     * Re-reads login state and drops the cached trips; tripListInfo is kept, and with no trips the
     * list shows only the prompt.
     */
    public void reset() {
        loggedIn = AppContext.isLogin();
        if (trips != null) {
            if (trips.size() > 0)
                trips.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Increments share_cnt on the first trip whose id matches, then redraws whenever the list is
     * non-empty, even without a match.
     */
    public void incrementShareCount(String tripId) {
        if (trips.size() > 0) {
            for (Trip trip : trips) {
                if (trip.trip_id.equals(tripId)) {
                    trip.share_cnt++;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same search as incrementShareCount, applied to like_cnt.
     */
    public void incrementLikeCount(String tripId) {
        if (trips.size() > 0) {
            for (Trip trip : trips) {
                if (trip.trip_id.equals(tripId)) {
                    trip.like_cnt++;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
