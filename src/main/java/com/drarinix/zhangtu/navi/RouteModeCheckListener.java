package com.drarinix.zhangtu.navi;

import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

class RouteModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PoiNavigationActivity activity;

    RouteModeCheckListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without a current location, mode changes show no tip and search nothing.
        if (activity.currentLocation != null) {
            // Clears the flag DismissHandler sets, so the new result is shown.
            PoiNavigationActivity.routeBusy = false;
            switch (checkedId) {
                case R.id.radio_walk:
                    activity.routeMode = PoiNavigationActivity.RouteMode.WALKING;
                    break;
                case R.id.radio_car:
                    activity.routeMode = PoiNavigationActivity.RouteMode.DRVING;
                    break;
                case R.id.radio_bus:
                    activity.routeMode = PoiNavigationActivity.RouteMode.BUS;
                    break;
                default:
                    return;
            }
            activity.showNaviTip();
            activity.presenter.searchRoute(activity.routeMode);
        }
    }
}
