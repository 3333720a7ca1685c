/*
 * Click listener that closes the scenic list screen by finishing its activity, just as a back
 * press would.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class ScenicListBackClick implements View.OnClickListener {
    final ScenicListActivity activity;

    ScenicListBackClick(ScenicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
