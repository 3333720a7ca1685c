/*
 * Click handler on the trip settings screen that calls the fragment's goBack when the bound view
 * is tapped.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripSettingConfirmClickListener implements View.OnClickListener {

    final TripSettingFragment fragment;

    TripSettingConfirmClickListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
