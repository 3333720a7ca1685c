package com.drarinix.zhangtu.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drarinix.zhangtu.service.SyncDataService;

/** 同步服务连接监听器 */
class MainServiceConnection implements ServiceConnection {
	final MainActivity activity;

	MainServiceConnection(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		SyncDataService.LocalBinder binder = (SyncDataService.LocalBinder) service;
		activity.syncService = binder.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.syncService = null;
	}
}
