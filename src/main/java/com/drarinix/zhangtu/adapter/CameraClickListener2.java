/*
 * Reports a camera-tile tap to PhotoAdapter's listener as a selection with a null photo and
 * selected true; silent when no listener is set.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

class CameraClickListener2 implements View.OnClickListener {
    final PhotoAdapter adapter;
    final int position;

    CameraClickListener2(PhotoAdapter photoAdapter, int position) {
        this.adapter = photoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPhotoSelected(null, position, true);
        }
    }
}
