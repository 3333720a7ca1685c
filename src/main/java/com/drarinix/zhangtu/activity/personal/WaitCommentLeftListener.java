package com.drarinix.zhangtu.activity.personal;

import android.view.View;

/**
 * Toolbar back button of the waiting-for-comment list: closes the screen.
 */
class WaitCommentLeftListener implements View.OnClickListener {
    final PersonalWaitCommentActivity activity;

    WaitCommentLeftListener(PersonalWaitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
