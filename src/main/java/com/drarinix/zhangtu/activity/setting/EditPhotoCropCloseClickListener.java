/*
 * Closes the photo-crop screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditPhotoCropCloseClickListener implements View.OnClickListener {

    final SettingEditPhotoCropActivity activity;

    EditPhotoCropCloseClickListener(SettingEditPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
