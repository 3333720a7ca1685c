/*
 * Click handler for the search button, which searches the search field's current text.
 */
package com.drarinix.zhangtu.activity;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchEdit.getText().toString();
        // Unlike the keyboard search action, this text is not trimmed, so a keyword made only of
        // spaces is still searched.
        if (!TextUtils.isEmpty(keyword))
            activity.searchKeyword(keyword);
    }
}
