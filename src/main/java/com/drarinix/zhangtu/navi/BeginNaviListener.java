package com.drarinix.zhangtu.navi;

import android.view.View;

class BeginNaviListener implements View.OnClickListener {
    final PoiNavigationActivity activity;

    BeginNaviListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The installed map apps are offered; the chosen one comes back in onMapSelected.
        activity.presenter.selectMap();
    }
}
