// Stand-in for the AMap map SDK: a change of the map camera, worked out against the current camera and view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
