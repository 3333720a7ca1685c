/*
 * Publish button of GalleryActivity: opens PublishActivity through launchFromDetails for the place
 * the gallery shows, chosen from the activity's poi and scenic fields.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class GalleryPublishClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryPublishClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // poi takes precedence. scenic is passed even when it is null.
        if (this.activity.poi != null) {
            PublishActivity.launchFromDetails(this.activity, this.activity.poi);
        } else {
            PublishActivity.launchFromDetails(this.activity, this.activity.scenic);
        }
    }
}
