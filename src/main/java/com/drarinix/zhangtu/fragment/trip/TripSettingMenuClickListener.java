/*
 * Opens the join dialog of the trip settings fragment when the bound menu view is clicked.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripSettingMenuClickListener implements View.OnClickListener {

    final TripSettingFragment fragment;

    TripSettingMenuClickListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showJoinDialog();
    }
}
