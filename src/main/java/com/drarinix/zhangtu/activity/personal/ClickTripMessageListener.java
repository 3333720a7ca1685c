package com.drarinix.zhangtu.activity.personal;

import android.view.View;

/**
 * Bound click of the message bar: routes to PersonalTripActivity.onClickTripMessage.
 */
class ClickTripMessageListener implements View.OnClickListener {
    final PersonalTripActivity$$ViewBinder<?> binder;
    final PersonalTripActivity activity;

    ClickTripMessageListener(PersonalTripActivity$$ViewBinder<?> binder, PersonalTripActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickTripMessage();
    }
}
