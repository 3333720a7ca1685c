/*
 * Process-wide singleton that shares one orientation-sensor registration among any number of
 * listeners. startListening records a listener and registers the sensor only while not already
 * listening; stopListening removes one and unregisters only once the list is empty. Readings
 * arrive in OrientationSensorListener, which reads and writes azimuth, lastUpdateTime and
 * listeners directly as package-visible state, calls getDisplayRotation, and hands the corrected
 * heading to every listener. Without a sensor manager or orientation sensor, listeners are still
 * recorded but never called.
 */
package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class OrientationManager {

	private Context context;

	private SensorManager sensorManager;
	private Sensor sensor;
	private boolean listening;

	/**
	 * Last heading handed to listeners, in degrees within -180..180. Because it is NaN right after
	 * start, the 2-degree check is false for the first reading, so that reading is always
	 * delivered.
	 */
	float azimuth;
	/**
	 * Millisecond time of the last delivered reading; the sensor listener drops events arriving
	 * within 100 ms of it.
	 */
	long lastUpdateTime = 0;
	private final int updateInterval = 100;

	/**
	 * Zero-length array used only as the monitor for creating the instance.
	 */
	private static final byte[] LOCK = new byte[0];
	private static OrientationManager instance;
    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each building one. Only the application context is stored, not the
     * caller's.
     */
    public static OrientationManager getInstance(Context context) {
		if(instance == null) {
			synchronized (LOCK) {
				if(instance == null) {
					instance = new OrientationManager(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	/***
	 * implement me to get the angle
	 */
	public static interface OrientationListener {
		public abstract void onOrientationChanged(float azimuth);
	}

	/**
	 * Iterated by OrientationSensorListener on every delivered reading. addListener refuses
	 * duplicates, so each listener is called once per reading.
	 */
	List<OrientationListener> listeners = new ArrayList<OrientationListener>();

	private OrientationManager(Context context) {
		this.context = context;
		initSensor();
	}

	private void addListener(OrientationListener listener) {
		if(listeners != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private void removeListener(OrientationListener listener) {
		if(listeners != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Runs once from the constructor. sensor stays null when the service or a TYPE_ORIENTATION
	 * sensor is missing, and startListening then only records the listener.
	 */
	private void initSensor() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			// orientation sensor, may be null if the device has none
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		}
	}

	public void startListening(OrientationListener listener) {
		addListener(listener);
		// The listening flag keeps a second caller from registering the same SensorEventListener
		// again.
		if (sensorManager != null && !listening && sensor != null) {
			azimuth = Float.NaN; // the heading kept from an earlier screen must not hold back this one's first reading
			sensorManager.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_UI);
			listening = true;
		}
	}

	public void stopListening(OrientationListener listener) {
		removeListener(listener);
		// The sensor is released only after the last listener is removed. Stopping a listener that
		// was never added leaves it registered while others remain.
		if (sensorManager != null && listening && listeners.isEmpty()) {
			sensorManager.unregisterListener(sensorListener);
			listening = false;
		}
	}

	/**
	 * One listener object for the singleton's lifetime, so unregisterListener removes exactly what
	 * registerListener added.
	 */
	final SensorEventListener sensorListener = new OrientationSensorListener(this);

	// display rotation in degrees, 270 is reported as -90
	final int getDisplayRotation() {
	                // Queried on each processed reading, so a screen rotation applies to the next
	                // heading without restarting the sensor.
	                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	                int rotation = wm.getDefaultDisplay().getRotation();

	                int degrees = 0;
	                switch (rotation) {
	                        case Surface.ROTATION_0:
	                                degrees = 0;
	                                break;
	                        case Surface.ROTATION_90:
	                                degrees = 90;
	                                break;
	                        case Surface.ROTATION_180:
	                                degrees = 180;
	                                break;
	                        case Surface.ROTATION_270:
	                                degrees = -90;
	                                break;
	                }
	                return degrees;
	}

}
