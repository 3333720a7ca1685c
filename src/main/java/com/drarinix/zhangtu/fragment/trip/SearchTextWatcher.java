package com.drarinix.zhangtu.fragment.trip;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.activity.SearchActivity;

/**
 * Clears the results of TripSearchFragment once the keyword is erased, so no stale list stays
 * under an empty search box.
 */
class SearchTextWatcher implements TextWatcher {

    final TripSearchFragment fragment;

    SearchTextWatcher(TripSearchFragment fragment) {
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
        if (s.toString().trim().isEmpty()) {
            CacheManager.remove(SearchActivity.class.getSimpleName() + "search"); // the reply still due, as searchPoi keys it
            fragment.stopRefresh();
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
