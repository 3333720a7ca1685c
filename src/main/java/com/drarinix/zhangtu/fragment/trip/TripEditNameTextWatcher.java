/*
 * Filters the trip-name field on every edit through StringUtils.filter, replacing the text when
 * the filter changes it.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarinix.zhangtu.utils.StringUtils;

class TripEditNameTextWatcher implements TextWatcher {

    final TripEditNameFragment fragment;

    TripEditNameTextWatcher(TripEditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = fragment.nameEdit.getText().toString();
        String name = StringUtils.filter(string);
        // Comparing first means the setText below, which fires this watcher again, is skipped when
        // filtering changes nothing; the cursor is then moved to the end.
        if (!name.equals(string)) {
            fragment.nameEdit.setText(name);
            fragment.nameEdit.setSelection(fragment.nameEdit.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
