package com.drarinix.zhangtu.navi;

import com.drarinix.zhangtu.bean.LatLngName;

/**
 * Asked by a NaviHandler for the target of the navigation, and told when the map app could not
 * be started.
 */
public interface NaviCallback {
    LatLngName getDestination();

    PoiNavigationActivity.RouteMode getRouteMode();

    void onNaviFailed();
}
