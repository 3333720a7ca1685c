/*
 * Close button of GalleryActivity: ends the activity directly with no further checks.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class GalleryCloseClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryCloseClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
