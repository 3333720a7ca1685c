/*
 * Handles the summary editor's save button: for a new trip it just goes back. Otherwise it
 * validates the trimmed text and either skips the request or submits it as the trip's
 * "introduction" field.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.text.TextUtils;
import android.view.View;

class TripEditSummarySaveClickListener implements View.OnClickListener {

    final TripEditSummaryFragment fragment;

    TripEditSummarySaveClickListener(TripEditSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.fromNew) {
            fragment.getActivity().onBackPressed();
        } else {
            // Because of the trim, adding only leading or trailing spaces does not send a request.
            String value = fragment.summaryEdit.getText().toString().trim();
            if (fragment.validate()) {
                // unchanged text needs no request
                if (TextUtils.equals(value, fragment.initialText)) {
                    fragment.triggerSave();
                } else {
                    fragment.submit("introduction", value);
                }
            }
        }
    }

}
