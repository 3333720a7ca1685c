/*
 * Click handler that closes the personal message activity it was built with, whatever view was
 * clicked.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PersonalMessageActivity activity;

    FinishClickListener(PersonalMessageActivity messageActivity) {
        activity = messageActivity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
