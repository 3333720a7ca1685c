/*
 * Handles taps on an ad item's image: when the item is clickable, a logged-in user passes the
 * item's flag to its listener's setTagEnabled, and a logged-out user is sent to login using the
 * item's context as an Activity.
 */
package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.view.View;

import com.drarinix.zhangtu.AppContext;

class AdItemClickListener implements View.OnClickListener {
    final AdItemView owner;

    AdItemClickListener(AdItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if ( owner.clickable ) {
            if (AppContext.isLogin()) {
                owner.listener.setTagEnabled(owner.flag);
            }
            else
                AppContext.launchLogin((Activity) owner.c);
        }
    }
}
