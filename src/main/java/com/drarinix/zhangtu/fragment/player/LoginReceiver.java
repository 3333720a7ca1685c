/*
 * Local broadcast receiver for the friend list: a login-success action starts a friend load, and a
 * new-friend action shows the new-request dot. Any other action is ignored.
 */
package com.drarinix.zhangtu.fragment.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class LoginReceiver extends BroadcastReceiver {

    final PlayerMainFragment fragment;
    LoginReceiver(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)) {
            // loadPlayers sends nothing while an earlier load is still pending.
            fragment.loadPlayers();
        } else if (AppContext.INTENT_ACTION_NEW_FRIEND.equals(action)) {
            fragment.setNewFriendHintVisible(true);
        }
    }
}
