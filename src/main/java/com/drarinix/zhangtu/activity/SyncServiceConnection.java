/*
 * Once SplashActivity is bound to SyncDataService, gets the service through its local binder and
 * starts four sync jobs, called in this order: region, favorites upload, comment tags, update
 * check.
 */
package com.drarinix.zhangtu.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drarinix.zhangtu.service.SyncDataService;

class SyncServiceConnection implements ServiceConnection {
    final SplashActivity activity;

    SyncServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast works only when the bound service hands back a SyncDataService.LocalBinder, and
        // throws otherwise.
        SyncDataService syncDataService = ((SyncDataService.LocalBinder) service).getService();
        syncDataService.syncRegion();
        syncDataService.uploadFavorites();
        syncDataService.syncCommentTags();
        syncDataService.checkUpdate();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
