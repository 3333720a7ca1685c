/*
 * Receives orientation sensor events for OrientationManager, turns each into a screen-corrected
 * heading, and passes it to the manager's listeners. It delivers at most once per 100 ms, and only
 * after a change of 2 degrees or more.
 */
package com.drarinix.zhangtu.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Iterator;

class OrientationSensorListener implements SensorEventListener
{
	final OrientationManager manager;

	OrientationSensorListener(OrientationManager orientationmanager)
	{
		manager = orientationmanager;
	}

	public void onAccuracyChanged(Sensor sensor, int i)
	{
	}

	public void onSensorChanged(SensorEvent event)
	{
		// The 100 ms wait counts from the last delivered update, so readings dropped by the
		// 2-degree check don't restart it.
		if (System.currentTimeMillis() - manager.lastUpdateTime < 100L)
		{
			return;
		}

		switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				// The screen rotation is added to values[0] and the result is folded into
				// -180..180. For example, 350 + 90 = 440 % 360 = 80; 200 + 0 gives -160; 10 - 90
				// gives -80.
				float newAzimuth = (event.values[0] + manager.getDisplayRotation()) % 360;
				if (newAzimuth > 180)
				{
					newAzimuth -= 360;
				} else if (newAzimuth < -180)
				{
					newAzimuth += 360;
				}

				if (Math.abs(manager.azimuth - newAzimuth) < 2) break;// 加入阈值
				manager.azimuth = newAzimuth;

				Iterator<OrientationManager.OrientationListener> iterator = manager.listeners.iterator();
				while (iterator.hasNext())
				{
					iterator.next().onOrientationChanged(newAzimuth);
				}
				// Stamped only after listeners were called.
				manager.lastUpdateTime = System.currentTimeMillis();
				break;
		}
	}
}
