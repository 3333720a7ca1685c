/*
 * Back-button listener for the rank screen; a click finishes the activity.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class RankBackClickListener implements View.OnClickListener {
    final RankActivity activity;

    RankBackClickListener(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
