/*
 * Handles the keyboard's search action on the search field. A keyword that is not blank after
 * trimming hides the soft keyboard and starts the search.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is only asked to hide while the input method is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                activity.searchKeyword(keyword);
                // Returning true marks the action as handled.
                return true;
            }
        }
        // Any other action, or a blank keyword, returns false so the editor's default handling
        // runs.
        return false;
    }
}
