package com.drarinix.zhangtu.activity.setting;

import android.view.View;

/**
 * Submit-button handler that hands all feedback submission work to
 * SettingFeedbackActivity.submitFeedback when clicked.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {

    final SettingFeedbackActivity activity;

    FeedbackSubmitClickListener(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitFeedback();
    }

}
