/*
 * Runs a POI search when the keyboard's search action is pressed with a non-blank keyword, closing
 * the keyboard first.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final TripSearchFragment fragment;

    SearchEditorActionListener(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed, so a keyword of only spaces counts as empty and the key is not consumed.
            String keyword = fragment.searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                InputMethodManager imm = (InputMethodManager) AppContext.getIns()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active, using the search
                // field's window token.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                fragment.searchPoi(keyword);
                return true;
            }
        }
        return false;
    }
}
