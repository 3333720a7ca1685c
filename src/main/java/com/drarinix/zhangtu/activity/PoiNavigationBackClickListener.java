/*
 * Finishes the navigation activity when the attached view is clicked, closing the screen.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class PoiNavigationBackClickListener implements View.OnClickListener {

    final PoiNavigationActivity activity;

    PoiNavigationBackClickListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
