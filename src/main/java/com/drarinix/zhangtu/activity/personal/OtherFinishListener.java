/*
 * Click listener that finishes PersonalOtherActivity, closing the other-user screen.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

class OtherFinishListener implements View.OnClickListener {
    final PersonalOtherActivity activity;

    OtherFinishListener(PersonalOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
