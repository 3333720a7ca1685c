/*
 * Click listener that starts login from the UI context supplied by the holder's record-list view.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

class LoginClickListener implements View.OnClickListener {
    final LoginViewHolder holder;

    LoginClickListener(LoginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppContext.launchLogin(holder.contextProvider.getUIContext());
    }
}
