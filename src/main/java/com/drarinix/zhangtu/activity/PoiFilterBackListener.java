package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the filter without a choice.
 */
class PoiFilterBackListener implements View.OnClickListener {
    final PoiFilterActivity activity;

    PoiFilterBackListener(PoiFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
