/*
 * Click handler that simply finishes SettingEditEmailActivity; it does not call changeEmail or any
 * other save step.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class CloseEmailListener implements View.OnClickListener {
    final SettingEditEmailActivity activity;
    /*package*/ CloseEmailListener(SettingEditEmailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
