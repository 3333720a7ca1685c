/*
 * Opens login from the prompt's button. The context is cast to Activity, so the holder must be
 * built with an Activity context, or a tap throws ClassCastException.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drarinix.zhangtu.AppContext;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginPromptViewHolder holder;
    final Context context;

    LoginButtonClickListener(LoginPromptViewHolder holder, Context context) {

        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppContext.launchLogin((Activity) context);
    }
}
