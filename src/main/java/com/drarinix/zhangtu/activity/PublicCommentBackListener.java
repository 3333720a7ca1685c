package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the screen without publishing.
 */
class PublicCommentBackListener implements View.OnClickListener {
    final PublicPoiCommentActivity activity;

    PublicCommentBackListener(PublicPoiCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
