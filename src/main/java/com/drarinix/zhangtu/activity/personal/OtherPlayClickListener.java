/*
 * Handles the add-playmate button. Without a signed-in user it opens the login screen; otherwise
 * it shows an AddFriendDialog for the bound user's uid.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.player.AddFriendDialog;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class OtherPlayClickListener implements View.OnClickListener {
    final OtherBindUserRunnable parent;

    OtherPlayClickListener(OtherBindUserRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Login is checked at click time, so a sign-in that happens after the profile was bound is
        // seen here.
        if (SharedPreferencesUtil.getInstance().getUser() == null) {
            LoginActivity.luanch(parent.activity.getUIContext());
        } else {
            new AddFriendDialog(parent.activity.getUIContext(), parent.activity.user.uid).show();
        }
    }
}
