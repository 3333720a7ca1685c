/*
 * Broadcast receiver for the nearby map tab. It reloads the scenic spots after any of four app
 * actions: login success, logout success, favourite success and favourite sync. Each test calls
 * equals on the constant, so any other action, including a null one, is ignored.
 */
package com.drarinix.zhangtu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class NearByAccountReceiver extends BroadcastReceiver{
    final MainNearByFragment fragment;

    NearByAccountReceiver(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();

        if(AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)||AppContext.INTENT_ACTION_LOGOUT_SUCCESS.equals(action)||AppContext.INTENT_ACTION_FAV_SUCCESS.equals(action)
                ||AppContext.INTENT_ACTION_SYNC_FAV.equals(action))
        {
            //刷新地图
            fragment.refreshScenics();
        }

    }
}
