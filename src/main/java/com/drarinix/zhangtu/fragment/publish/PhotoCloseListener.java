/*
 * Close button handler for the photo picker; it only calls the fragment's goBack.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {
    final PublishPhotoFragment fragment;

    PhotoCloseListener(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
