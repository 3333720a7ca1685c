/*
 * Closes the rank list screen: the toolbar's left button calls this, and onClick finishes the
 * activity.
 */
package com.drarinix.zhangtu;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final RankListActivity activity;

    BackClickListener(RankListActivity rankListActivity) {
        this.activity = rankListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
