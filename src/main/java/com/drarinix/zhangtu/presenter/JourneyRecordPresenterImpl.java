package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Holds the next page to request and the current filter. tripInfo is set only by a refreshing
 * load.
 */
public class JourneyRecordPresenterImpl implements JourneyRecordPresenter {
    private final String TAG = "JourneyRecordPresenterImpl";
    Trip tripInfo;
    RecordListView view;
    private String userId;
    private String filter = "0";
    private Trip trip;
    /**
     * Page 1 is the first page. The server sends a negative value once there are no more pages.
     */
    int nextPage = 1;

    public JourneyRecordPresenterImpl(RecordListView view, Trip tripId) {
        this.trip = tripId;
        this.view = view;
        loadUserId();
    }

    /**
     * Falls back to an empty id when no user is stored.
     */
    private void loadUserId() {
        User mUser = SharedPreferencesUtil.getInstance().getUser();
        if (mUser != null) {
            userId = mUser.uid;
        } else {
            userId = "";
        }
    }

    @Override
    public void loadRecords(boolean refresh) {
        if (refresh) {
            nextPage = 1;
            // A refresh reads the stored user again, so a login change after construction is used.
            loadUserId();
        }
        // A next page asked while a pull is due is page 1 again, and under the same key it drops
        // the pull's reply: it then replaces the list as the pull would have.
        TripApi.getRecord(trip.trip_id, userId, filter, nextPage, TAG + trip.trip_id + "@" + hashCode(), new JourneyRecordLoadCallback(this, refresh || nextPage == 1)); // this page's own key: a second page of the trip reloading at once would drop this one's
    }

    @Override
    public void setFilter(String state) {
        // state must not be null. The same filter does nothing, and a new one reloads from page 1.
        if (!state.equals(filter)) {
            filter = state;
            loadRecords(true);
        }
    }

    @Override
    public Trip getTrip() {
        return tripInfo;
    }

    @Override
    public void joinTrip(Trip tripInfo, String content) {
        String uid = SharedPreferencesUtil.getInstance().getUid();
        TripApi.userJoin(tripInfo.trip_id, uid, content, "join_trip", new TripJoinCallback2(this, tripInfo));
    }
}
