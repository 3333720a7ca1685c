package com.drarinix.zhangtu.presenter;

import com.amap.api.location.AMapLocation;
import com.drarinix.zhangtu.bean.Tag;

/**
 * Loads the pois of a scenic spot onto a map screen (a MapEventListener), filters them by tag and
 * keeps the user's position.
 */
public interface MapPresenter {
    /** Loads the scenic's pois. */
    void start();

    /** Drops the pending request and the cached pois. */
    void destroy();

    /** Shows the pois of the tag; null shows those of the followed tags. */
    void filterByTag(Tag tag);

    /** The last position, null before the first fix. */
    AMapLocation getMyLocation();

    /** Moves the map to the last position. */
    void locate();

    void onLocationChanged(AMapLocation location);

    /** The map's zoom level after the camera settled. */
    void setZoom(float zoom);
}
