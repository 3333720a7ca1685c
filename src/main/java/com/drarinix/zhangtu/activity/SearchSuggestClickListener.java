/*
 * Tapping a suggestion copies its text into the search box, moves the cursor to the end, and runs
 * the search for that text.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.TextView;

class SearchSuggestClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchSuggestClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, or the cast throws.
        String text = ((TextView) view).getText().toString();
        activity.searchEdit.setText(text);
        activity.searchEdit.setSelection(text.length());
        activity.searchKeyword(text);
    }
}
