/*
 * Forwards a back-control click on the add-player screen to the host activity's back handling.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class AddPlayerBackClickListener implements View.OnClickListener {

    final TripAddNewPlayerFragment fragment;

    AddPlayerBackClickListener(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment is detached and has no activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
