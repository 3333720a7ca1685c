package com.drarinix.zhangtu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drarinix.core.net.CacheManager;

/**
 * Clearing the search box brings the hot tags back in place of the last results.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            CacheManager.remove(SearchActivity.class.getSimpleName() + "search"); // the reply still due
            activity.hideLoading();
            activity.recyclerView.setVisibility(View.INVISIBLE);
            activity.tagLayout.setVisibility(View.VISIBLE);
        }
    }
}
