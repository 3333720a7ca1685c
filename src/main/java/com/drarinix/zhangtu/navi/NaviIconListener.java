package com.drarinix.zhangtu.navi;

import android.view.View;

import com.drarinix.zhangtu.R;

class NaviIconListener implements View.OnClickListener {
    final PoiNavigationActivity activity;

    NaviIconListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the location-only view: hides the address, shows the route modes and plans a route.
        activity.locationContainer.setVisibility(View.GONE);
        activity.toolBar.setTitle(activity.getString(R.string.title_navigation));
        activity.showRouteGroup();
        activity.updateRouteMode();
    }
}
