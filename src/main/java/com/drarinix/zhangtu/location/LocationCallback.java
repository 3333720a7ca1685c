/*
 * Lets a listener receive each accepted location and adjust client options before a high-accuracy
 * restart.
 */
package com.drarinix.zhangtu.location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;

public interface LocationCallback {
	void onLocationChanged(BDLocation location);

	void resetOptions(LocationClientOption options);
}
