/*
 * Follows the summary-save request: shows the saving dialog on start and dismisses it when the
 * request ends. It then posts the outcome task to the summary field, so that task runs on the UI
 * thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class TripEditSummaryCallback implements RequestCallback {

    final TripEditSummaryFragment fragment;
    /**
     * The submitted text, which the result task broadcasts after a successful save.
     */
    final String value;

    TripEditSummaryCallback(TripEditSummaryFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onStart() {
        fragment.savingDialog.show();
    }

    @Override
    public void onFailure() {
        fragment.savingDialog.dismiss();
        fragment.summaryEdit.post(new TripEditSummaryFailedTask(this));
    }

    @Override
    public void onSuccess(String data) {
        fragment.savingDialog.dismiss();
        fragment.summaryEdit.post(new TripEditSummaryResultTask(this, data));
    }
}
