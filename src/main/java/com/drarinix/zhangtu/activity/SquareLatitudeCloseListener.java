/*
 * Close button of SquareLatitudeActivity: ends the activity directly with no further checks.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class SquareLatitudeCloseListener implements View.OnClickListener {
    final SquareLatitudeActivity activity;

    SquareLatitudeCloseListener(SquareLatitudeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
