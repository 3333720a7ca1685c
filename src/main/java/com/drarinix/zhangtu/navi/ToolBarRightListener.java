package com.drarinix.zhangtu.navi;

import android.view.View;

class ToolBarRightListener implements View.OnClickListener {
    final PoiNavigationActivity activity;

    ToolBarRightListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Searches the route of the current mode again.
        if (activity.currentLocation != null) {
            PoiNavigationActivity.routeBusy = false;
            activity.showNaviTip();
            activity.presenter.searchRoute(activity.routeMode);
        }
    }
}
