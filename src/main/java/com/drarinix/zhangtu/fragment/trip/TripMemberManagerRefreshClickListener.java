/*
 * Click handler on the member manager screen that calls the fragment's goBack, whatever view was
 * clicked.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripMemberManagerRefreshClickListener implements View.OnClickListener {

    final TripMemberManagerFragment fragment;

    TripMemberManagerRefreshClickListener(TripMemberManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
