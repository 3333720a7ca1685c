package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the screen without publishing.
 */
class PublicScenicCommentLeftListener implements View.OnClickListener {
    final PublicScenicCommentActivity activity;

    PublicScenicCommentLeftListener(PublicScenicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
