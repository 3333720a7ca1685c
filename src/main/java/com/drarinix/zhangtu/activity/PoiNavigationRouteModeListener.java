/*
 * Replans the route when walk, car or bus is picked, as long as a location fix exists. Walking and
 * driving are planned locally when a navigation object exists. Otherwise they, and bus, go through
 * the presenter's route search with the mode recorded.
 */
package com.drarinix.zhangtu.activity;

import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

class PoiNavigationRouteModeListener implements RadioGroup.OnCheckedChangeListener {

    final PoiNavigationActivity activity;

    PoiNavigationRouteModeListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without a fix the radio change is ignored and no dialog is shown.
        if (this.activity.currentLocation != null) {
            // Clears the flag that PoiNavigationHideHandler sets before hiding the dialog, then
            // reopens the dialog.
            PoiNavigationActivity.suppressRouting = false;
            this.activity.showNaviDialog();
            switch (checkedId) {
                case R.id.radio_walk:
                    if (this.activity.aMapNavi == null) {
                        this.activity.presenter.searchRoute(checkedId);
                        this.activity.routeMode = PoiNavigationActivity.RouteMode.WALKING;
                    } else {
                        // The local planning path leaves routeMode as it was.
                        this.activity.planWalkRoute();
                    }
                    break;
                case R.id.radio_car:
                    if (this.activity.aMapNavi == null) {
                        this.activity.presenter.searchRoute(checkedId);
                        this.activity.routeMode = PoiNavigationActivity.RouteMode.DRVING;
                    } else {
                        this.activity.planDriveRoute();
                    }
                    break;
                case R.id.radio_bus:
                    this.activity.presenter.searchRoute(checkedId);
                    this.activity.routeMode = PoiNavigationActivity.RouteMode.BUS;
                    break;
            }
        }
    }
}
