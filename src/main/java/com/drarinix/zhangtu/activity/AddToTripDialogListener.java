/*
 * Handles the confirm button of the add-to-trip dialog for one chosen trip. It dismisses the
 * dialog, then sends the activity's comment target (a POI or a scenic spot) to that trip through
 * BaseApi, and AddToTripCallback reports the outcome.
 */
package com.drarinix.zhangtu.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class AddToTripDialogListener implements DialogInterface.OnClickListener {
    final SelectTripActivity activity;
    final Trip trip;

    AddToTripDialogListener(SelectTripActivity activity, Trip trip) {
        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String poiidorscenicid;
        int type;
        // A non-empty poiid wins and is sent with type 2. Otherwise scenicid goes with type 1,
        // even if it is empty too.
        if (!TextUtils.isEmpty(activity.comment.poiid)) {
            poiidorscenicid = activity.comment.poiid;
            type = 2;
        } else {
            poiidorscenicid = activity.comment.scenicid;
            type = 1;
        }
        BaseApi.addTripDestination(trip.trip_id, SharedPreferencesUtil.getInstance().getUid(), poiidorscenicid,
                type, "addtotrip", new AddToTripCallback(this));
    }
}
