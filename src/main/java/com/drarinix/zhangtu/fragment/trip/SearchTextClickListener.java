/*
 * Searches POIs with the input text on click, skipping empty text.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;
import android.view.View;

class SearchTextClickListener implements View.OnClickListener {

    final TripSearchFragment fragment;

    SearchTextClickListener(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the keyboard action, the text is not trimmed, so a spaces-only keyword is still
        // searched.
        String keyword = fragment.searchInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            fragment.searchPoi(keyword);
        }
    }
}
