/*
 * Save-button handler that delegates to SettingMessageActivity.requestSetNotice when clicked.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class MessageSaveClickListener implements View.OnClickListener {

    final SettingMessageActivity activity;

    MessageSaveClickListener(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSetNotice();
    }

}
