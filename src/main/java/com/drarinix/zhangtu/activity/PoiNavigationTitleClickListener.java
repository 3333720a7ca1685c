package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.R;

class PoiNavigationTitleClickListener implements View.OnClickListener {

    final PoiNavigationActivity activity;

    PoiNavigationTitleClickListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the location list and resets the title before showing routes and starting
        // navigation; from now on the fixes plan the route, as on a screen opened navigating, so
        // a tap before the first fix is not lost.
        this.activity.locationContainer.setVisibility(View.GONE);
        this.activity.toolBar.setTitle(this.activity.getString(R.string.title_navigation));
        this.activity.showRouteGroup();
        this.activity.autoNavi = true;
        this.activity.autoNavigate();
    }
}
