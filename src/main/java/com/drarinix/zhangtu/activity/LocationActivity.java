/*
 * Ties location and compass listening to the foreground lifecycle of any subclass. On resume it
 * starts LocationHelper, registers the activity as a LocationCallback and asks for high accuracy.
 * On pause it unregisters the activity and drops to low-power mode. The orientation listener is
 * attached only when the subclass's needsLocation returns true.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.location.LocationCallback;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.OrientationManager;

/**
 * 需要获得定位信息的Activity
 * 
 */
public abstract class LocationActivity extends BaseActivity implements LocationCallback, OrientationManager.OrientationListener {
	
	private static final String TAG = LocationActivity.class.getSimpleName();

	@Override
	protected void onResume() {
		Logger.debug(TAG, "onResume");
		LocationHelper.getInstance().start(this);
		LocationHelper.getInstance().addListener((LocationCallback) this);
		// Registration comes before super.onResume, so callbacks are wired before subclass resume
		// code runs.
		LocationHelper.getInstance().startHighAccuracy(this);
		if (needsLocation()) {
			OrientationManager.getInstance((Context) this).startListening((OrientationManager.OrientationListener) this);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		Logger.debug(TAG, "onPause");
		super.onPause();
		LocationHelper.getInstance().removeListener(this);
		LocationHelper.getInstance().setLowPowerMode();
		if (needsLocation()) {
			OrientationManager.getInstance((Context) this).stopListening(this);
		}
	}
	
	/**
	 * Checked on both resume and pause; it should return the same value each time so that every
	 * startListening is paired with a stopListening.
	 */
	protected abstract boolean needsLocation();

}
