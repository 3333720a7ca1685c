package com.drarinix.zhangtu.fragment.trip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter of TripEditSummaryFragment at the characters left out of 800 while the user
 * types.
 */
class TripEditSummaryTextWatcher implements TextWatcher {

    final TripEditSummaryFragment fragment;

    TripEditSummaryTextWatcher(TripEditSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.countText.setText(String.valueOf(800 - s.length()));
    }

}
