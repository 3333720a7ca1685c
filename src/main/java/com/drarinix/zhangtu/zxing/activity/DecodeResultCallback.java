/*
 * Handles the server reply for a scanned in-app QR code, showing the loading dialog when the
 * request starts and handing failures to NetFailedRunnable. On success it hides the loading view
 * and picks the target by which BaseApi prefix the scanned text begins with. It then parses the
 * JSON into the matching type, opens the trip, user or web page, and finishes the scanner.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.activity.trip.TripSettingActivity;
import com.drarinix.zhangtu.bean.QRCodePoi;
import com.drarinix.zhangtu.bean.QRCodeTrip;
import com.drarinix.zhangtu.bean.QRCodeUser;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.webapi.WebApi;
import com.drarinix.zhangtu.utils.JsonUtil;

class DecodeResultCallback implements RequestCallback {
    final CaptureActivity activity;
    /**
     * The scanned text before the app id was appended; it decides the branch in onSuccess.
     */
    final String url;

    DecodeResultCallback(CaptureActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onStart() {
        activity.loadingView.show();
    }

    @Override
    public void onFailure() {
        // Posting to the crop view runs the failure handling on the UI thread through the view's
        // message queue.
        activity.cropView.post(new NetFailedRunnable(this));
    }

    @Override
    public void onSuccess(String s) {
        activity.cropView.post(new HideLoadingRunnable(this));
        if (url.startsWith(BaseApi.tagUrl())) {
            QRCodeTrip trip = JsonUtil.fromJson(s, QRCodeTrip.class);
            if (trip != null) {
                TripSettingActivity.launch(activity, trip.tripId);
            }
        } else if (url.startsWith(BaseApi.userUrl())) {
            QRCodeUser user = JsonUtil.fromJson(s, QRCodeUser.class);
            if (user != null) {
                PersonalOtherActivity.luanch(activity, user.uid, user.username);
            }
        } else if (url.startsWith(BaseApi.sightUrl())) {
            QRCodePoi poi = JsonUtil.fromJson(s, QRCodePoi.class);
            if (poi != null && !TextUtils.isEmpty(poi.url)) {
                new WebApi(activity, Uri.parse(poi.url)).parseUri();
            }
        }
        // The scanner finishes even when parsing yields null or no prefix matches.
        activity.finish();
    }
}
