/*
 * A tap on the camera cell casts the TripPhotoAdapter's activity to TripUploadCoverActivity and
 * calls its openCamera(). Any other activity type throws ClassCastException.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripUploadCoverActivity;

class CoverCameraClickListener implements View.OnClickListener {
    final TripPhotoAdapter adapter;

    CoverCameraClickListener(TripPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((TripUploadCoverActivity) adapter.activity).openCamera();
    }
}
