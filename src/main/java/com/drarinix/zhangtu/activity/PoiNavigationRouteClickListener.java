/*
 * Asks the navigation activity to try planning the route again when the attached view is clicked.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class PoiNavigationRouteClickListener implements View.OnClickListener {

    final PoiNavigationActivity activity;

    PoiNavigationRouteClickListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.retryRoute();
    }
}
