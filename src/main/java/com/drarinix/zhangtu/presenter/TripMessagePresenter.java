/*
 * Presenter for the trip message list. It loads messages and answers invites or join requests,
 * each through TripApi with a callback that reports back to the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.TripMessageData;
import com.drarinix.zhangtu.contract.TripMessageView;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class TripMessagePresenter implements TripMessageActions {
    TripMessageView view;
    private String userId;

    public TripMessagePresenter(TripMessageView view) {
        this.view = view;
        // The user id is read once at construction and reused for every request this instance
        // sends.
        userId = SharedPreferencesUtil.getInstance().getUid();
    }

    @Override
    public void loadMessages() {
        TripApi.sendTripMessage(userId, "tripmsg", new TripMessageLoadCallback(this));
    }

    @Override
    public void handleInvite(TripMessageData.TripMessage t, int action, int position) {
        // An invite reply sends the trip id, the message's data id, the user and the action. The
        // callback keeps the message and position to update that row.
        TripApi.doInvite(t.trip.tripId, t.dataId, userId, action, "invite", new InviteCallback2(this, t, position));
    }

    @Override
    public void handleJoin(TripMessageData.TripMessage t, int action, int position) {
        // A join reply also sends the requester's uid, and the action goes as a string.
        TripApi.doJoin(userId, t.trip.tripId, t.uid, t.dataId, String.valueOf(action), "join", new JoinCallback(this, t, position));
    }
}
