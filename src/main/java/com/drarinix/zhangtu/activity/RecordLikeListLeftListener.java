package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the list.
 */
class RecordLikeListLeftListener implements View.OnClickListener {
    final RecordLikeListActivity activity;

    RecordLikeListLeftListener(RecordLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
