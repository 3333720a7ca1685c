/*
 * Focus listener for the new-trip name field; only gaining focus matters, and the field is emptied
 * only if its text equals the str_set string.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.R;

class TripNewNameFocusListener implements View.OnFocusChangeListener {

    final TripNewFragment fragment;

    TripNewNameFocusListener(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // clear the placeholder text when the field gets focus
        if (hasFocus) {
            String text = fragment.getString(R.string.str_set).trim();
            // Both sides are trimmed, so surrounding spaces don't prevent the match.
            if (text.equals(fragment.nameInput.getText().toString().trim())) {
                fragment.nameInput.setText("");
            }
        }
    }
}
