package com.drarinix.zhangtu.activity;

import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

/**
 * Choosing a route mode plans that route from the current location: walking and driving through
 * the navigation engine when it exists, else (and always for the bus) through the presenter.
 */
class RouteCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ScenicNavigationActivity activity;

    RouteCheckListener(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without a current location nothing is requested.
        if (activity.currentLocation != null) {
            // Clears the flag set by TimeoutHandler so the new result is shown.
            ScenicNavigationActivity.routeSuspended = false;
            switch (checkedId) {
                case R.id.radio_walk:
                    activity.planWalkRoute();
                    break;
                case R.id.radio_car:
                    activity.showLoading();
                    activity.planDriveRoute();
                    break;
                case R.id.radio_bus:
                    activity.showLoading();
                    activity.presenter.searchRoute(checkedId);
                    activity.routeMode = ScenicNavigationActivity.RouteMode.BUS;
                    break;
            }
        }
    }
}
