package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Opens publishing for the gallery's subject, a POI or a scenic spot.
 */
class GalleryPublishClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryPublishClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // poiInfo takes precedence. scenicInfo is passed even when it is null.
        if (this.activity.poiInfo != null) {
            PublishActivity.launchFromDetails(this.activity, this.activity.poiInfo);
        } else {
            PublishActivity.launchFromDetails(this.activity, this.activity.scenicInfo);
        }
    }
}
