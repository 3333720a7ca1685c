/*
 * Confirm-click handler for the trip-name editor: it compares the trimmed input with initialText,
 * runs validate only when they differ, and then either submits the name or backs out, depending on
 * source.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;
import android.view.View;

class TripNameClickListener implements View.OnClickListener {
    final TripEditNameFragment fragment;

    TripNameClickListener(TripEditNameFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        String newTripName = this.fragment.nameEdit.getText().toString().trim();
        // Trimming first means whitespace-only edits count as unchanged, e.g. "Lake " against
        // "Lake", so the activity just finishes and no request is made.
        if (TextUtils.equals(newTripName, this.fragment.initialText)) {
            this.fragment.getActivity().finish();
        } else if (this.fragment.validate()) {
            if (this.fragment.source == 1) {
                this.fragment.submit("trip_name", newTripName);
            } else {
                // Any source other than 1 sends nothing and leaves through onBackPressed.
                this.fragment.getActivity().onBackPressed();
            }
        }
    }
}
