/*
 * Colour rule for the scenic comment list's sliding tabs. Every tab's indicator uses the
 * normal-green colour resource, and every divider is transparent, whatever the position.
 */
package com.drarinix.zhangtu.activity;

import android.graphics.Color;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.SlidingTabLayout;

class ScenicCommentTabColors implements SlidingTabLayout.TabColorizer {
    final ScenicCommentListActivity activity;

    ScenicCommentTabColors(ScenicCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        // The colour is read from the activity's resources on each call, so the position argument
        // plays no part.
        return activity.getResources().getColor(R.color.color_normal_green);
    }

    @Override
    public int getDividerColor(int position) {
        return Color.TRANSPARENT;
    }
}
