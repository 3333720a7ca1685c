/*
 * Filters the new-trip name field on every edit through StringUtils.filter, replacing the text
 * when the filter changes it.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarinix.zhangtu.utils.StringUtils;

class TripNewNameTextWatcher implements TextWatcher {

    final TripNewFragment fragment;

    TripNewNameTextWatcher(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String orgStr = fragment.nameInput.getText().toString();
        String newStr = StringUtils.filter(orgStr);
        // Comparing first means the setText below, which fires this watcher again, is skipped when
        // filtering changes nothing; the cursor is then moved to the end.
        if (!newStr.equals(orgStr)) {
            fragment.nameInput.setText(newStr);
            fragment.nameInput.setSelection(fragment.nameInput.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
