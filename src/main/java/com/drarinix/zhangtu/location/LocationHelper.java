/*
 * Wraps one Baidu LocationClient behind a lazily built singleton and forwards filtered location
 * fixes to registered LocationCallback listeners. The constructor prepares shared client options
 * with GPS off. start creates the client once, registers the inner receiver and begins updates.
 * The receiver stores each accepted fix in a static field read by getLastLocation, then notifies a
 * copy of the listener list under lock. startHighAccuracy and setLowPowerMode change the shared
 * options and restart or stop the client, and they reach a client only after start has run.
 */
package com.drarinix.zhangtu.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {
	final static String TAG = LocationHelper.class.getSimpleName();
	/**
	 * Static, so the last accepted fix is shared by every caller and stays null until the first
	 * valid fix arrives.
	 */
	private static BDLocation lastLocation;
	private boolean started;
	private static LocationClient locationClient;
	private static LocationClientOption locationOption;
	private LocationReceiver receiver;
	/**
	 * Guards listeners; add, remove and the notification loop all hold it.
	 */
	private Object lock = new Object();
	private static LocationHelper instance;
	private Context context;
	private List<LocationCallback> listeners = new ArrayList<LocationCallback>();

	private LocationHelper() {
		if (receiver == null) {
			receiver = new LocationReceiver();
		}
		locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(false);
		locationOption.setAddrType("details");
		locationOption.setScanSpan(100);
		locationOption.setIsNeedAddress(false);
		locationOption.setNeedDeviceDirect(false);
		locationOption.setProdName("cng_zhangtu"+AppContext.app_ver);
	}

	public void start(Context con) {
		// A second call is ignored even with a different Context, and started is never reset.
		if (!started) {
			this.context =con;
			// 通过百度定位查询
			locationClient = new LocationClient(context);
			locationClient.registerLocationListener(receiver);
			locationClient.setLocOption(locationOption);
			locationClient.start();
			started = true;
		}
	}

	public BDLocation getLastLocation() {
		return lastLocation;
	}

	class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Logger.log(TAG, "onReceiveLocation---:" + (location != null ? location.getLocType() : null));
			if (location != null) {

				int locType = location.getLocType();

				// A type-68 fix is dropped unless the cell-change flag is set; every other fix
				// must have one of the four types accepted by isValidLocType.
				if ((locType == 68) && !location.isCellChangeFlag()) {
					// 当前网络没有改变
					return;
				}

				if (!isValidLocType(locType)) {
					return;
				}
				lastLocation = location;
				// The lock is reentrant and is also taken by add/removeListener. Listeners are
				// notified from a copy, so a callback may add or remove a listener inside
				// onLocationChanged.
				synchronized (lock) {
					// 将获取的location信息通知给所有监听者
					for (LocationCallback callback : new ArrayList<LocationCallback>(listeners)) {
						if (callback != null)
							callback.onLocationChanged(location);
					}

				}
			}
		}
	}

	private static boolean isValidLocType(int locType) {
		if (locType == 61 || locType == 161 || locType == 66
				|| locType == 68) {
			return true;
		}
		return false;
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * 打开gps,高精度
	 */
	public void startHighAccuracy(LocationCallback callback) {
		locationOption.setOpenGps(true);
		// callback must be non-null; it gets the shared options after GPS is enabled and before
		// they are applied, so its changes take effect on the restart.
		callback.resetOptions(locationOption);

		if (locationClient != null) {
			if (locationClient.isStarted())
				locationClient.stop();
			locationClient.setLocOption(locationOption);
			locationClient.start();
		}
	}

	/**
	 * 降低精度
	 */
	public void setLowPowerMode() {
		// The client is stopped and not restarted here; start will not restart it because started
		// stays true, so only startHighAccuracy brings it back.
		locationOption.setOpenGps(false);
		locationOption.setScanSpan(100);
		if (locationClient != null) {
			if (locationClient.isStarted())
				locationClient.stop();
			locationClient.setLocOption(locationOption);
		}
	}

	public void addListener(LocationCallback callback) {
		synchronized (lock) {
			listeners.add(callback);
		}
	}

	public void removeListener(LocationCallback callback) {
		synchronized (lock) {
			listeners.remove(callback);
		}
	}
}
