/*
 * Sends the trip settings requests for one trip and user. Each request uses a key made of the
 * fragment's simple name plus an action suffix. loadTripInfo fills tripInfo through its callback,
 * and quit, join and disband read the trip id from that object, so they need a successful load
 * first. Load and edit use the id given to the constructor.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.TripInfoData;
import com.drarinix.zhangtu.contract.TripInfoView;
import com.drarinix.zhangtu.fragment.trip.TripSettingFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class TripSettingPresenterImpl implements TripSettingPresenter {
    private static final String TAG = TripSettingFragment.class.getSimpleName();
    private String userId;
    private String tripId;
    TripInfoView view;
    TripInfoData tripInfo;

    public TripSettingPresenterImpl(TripInfoView view, String tripid) {
        this.view = view;
        this.tripId = tripid;
        //缓存id
        userId = SharedPreferencesUtil.getInstance().getUid();
    }

    @Override
    public void loadTripInfo() {
        TripApi.getTripInfo(userId, tripId, TAG + "tripinfo", new LoadTripInfoCallback(this));
    }

    @Override
    public void quitTrip() {
        TripApi.quit(tripInfo.tripId, userId, TAG + "quit_trip", new QuitTripCallback3(this));
    }

    @Override
    public void joinTrip(String reason) {
        TripApi.userJoin(tripInfo.tripId, userId, reason, TAG + "join_trip", new JoinTripCallback2(this));
    }

    @Override
    public void disbandTrip() {
        TripApi.disband(tripInfo.tripId, userId, TAG + "disband", new DisbandTripCallback(this));
    }

    @Override
    public void editTrip(String name, String summary) {
        BaseApi.editTrip(userId, tripId, name, summary, TAG + "_edit", new EditTripCallback(this, name, summary));
    }
}
