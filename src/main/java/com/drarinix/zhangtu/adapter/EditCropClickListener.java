/*
 * Opens the crop editor on the photo data last bound to the holder, read at click time, using the
 * holder's activity as the context.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.setting.SettingEditPhotoCropActivity;

class EditCropClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;

    EditCropClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SettingEditPhotoCropActivity.luanch(holder.activity, holder.photo.data);
    }
}
