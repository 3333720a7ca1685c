/*
 * Binder callback for the find-friends screen. On connect it casts the binder to SyncDataService's
 * local binder and stores the service in the activity, where the phone tab hands it to the
 * presenter.
 */
package com.drarinix.zhangtu.activity.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drarinix.zhangtu.service.SyncDataService;

class FriendsServiceConnection implements ServiceConnection {
    final FindFriendsActivity activity;

    FriendsServiceConnection(FindFriendsActivity findFriendsActivity) {
        activity = findFriendsActivity;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        SyncDataService.LocalBinder binder = (SyncDataService.LocalBinder) service;
        activity.syncService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
