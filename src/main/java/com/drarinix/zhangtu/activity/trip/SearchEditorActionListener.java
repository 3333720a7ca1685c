/*
 * Runs a trip search when the keyboard's search action fires on the activity's search field.
 * Non-empty text goes to the presenter's searchTrip, empty text shows a toast instead, and any
 * other editor action is ignored.
 */
package com.drarinix.zhangtu.activity.trip;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchTripActivity activity;

    SearchEditorActionListener(SearchTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String q = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(q)) {
                activity.presenter.searchTrip(q);
            } else {
                activity.showToastMessage("行程邀请码不能为空，请重新输入", 3);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
