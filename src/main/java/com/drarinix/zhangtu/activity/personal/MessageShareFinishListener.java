/*
 * Click listener that finishes PersonalMessageShareActivity, closing the screen from whichever
 * view it is attached to.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

class MessageShareFinishListener implements View.OnClickListener {
    final PersonalMessageShareActivity activity;

    MessageShareFinishListener(PersonalMessageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
