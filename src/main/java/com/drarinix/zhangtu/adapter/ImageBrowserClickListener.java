/*
 * Opens the image browser on the adapter's picture list, at the position captured when the picture
 * row was bound.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.ImageBrowserActivity;

class ImageBrowserClickListener implements View.OnClickListener {
    final RecordPicAdapter adapter;
    final int position;

    ImageBrowserClickListener(RecordPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageBrowserActivity.launch(adapter.context, adapter.pictures, position);
    }
}
