/*
 * Crop-confirm handler. It takes a 300 by 300 bitmap from the crop view, swaps the crop view for a
 * preview of that bitmap, and then starts the avatar upload with the same bitmap.
 */
package com.drarinix.zhangtu.activity.setting;

import android.graphics.Bitmap;
import android.view.View;

class EditPhotoCropClickListener implements View.OnClickListener {

    final SettingEditPhotoCropActivity activity;

    EditPhotoCropClickListener(SettingEditPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.cropView.getCroppedBitmap(300, 300);

        activity.previewImage.setVisibility(View.VISIBLE);
        activity.previewImage.setImageBitmap(bitmap);
        // INVISIBLE rather than GONE keeps the crop view's layout space while the preview shows.
        activity.cropView.setVisibility(View.INVISIBLE);

        activity.uploadAvatar(bitmap);
    }

}
