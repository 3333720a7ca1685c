/*
 * Close button of SquareElevationActivity: ends the activity directly with no further checks.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class SquareElevationCloseListener implements View.OnClickListener {
    final SquareElevationActivity activity;

    SquareElevationCloseListener(SquareElevationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
