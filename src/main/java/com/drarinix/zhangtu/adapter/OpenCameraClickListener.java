/*
 * Asks the holder's activity to open the camera; that activity must be a SettingEditPhotoActivity,
 * or the cast throws ClassCastException.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.setting.SettingEditPhotoActivity;

class OpenCameraClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;

    OpenCameraClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((SettingEditPhotoActivity) holder.activity).openCamera();
    }
}
