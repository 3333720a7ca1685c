/*
 * Save handler for the join-check setting: an existing trip saves the checked option right away,
 * while a new trip just goes back.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripAuthEditSaveClickListener implements View.OnClickListener {

    final TripAuthEditFragment fragment;

    TripAuthEditSaveClickListener(TripAuthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.fromNew) {
            // The checked radio id is mapped to its stored value before saving.
            fragment.saveAuth("join_check",
                    fragment.valueForCheckedId(fragment.radioGroup.getCheckedRadioButtonId()));
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
