/*
 * Finishes the privilege list activity when the attached back view is clicked.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class PrivilegeBackClickListener implements View.OnClickListener {

    final OptimalPrivilegeListActivity activity;

    PrivilegeBackClickListener(OptimalPrivilegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
