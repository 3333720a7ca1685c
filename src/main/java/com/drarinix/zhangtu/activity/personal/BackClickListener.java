/*
 * Click listener that closes the PersonalMessageLikeActivity it was built with by calling finish()
 * on it.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PersonalMessageLikeActivity activity;

    BackClickListener(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
