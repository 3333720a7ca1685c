/*
 * Single callback that receives an AMap RouteResult together with an int error code.
 */
package com.drarinix.zhangtu.contract;

import com.amap.api.services.route.RouteResult;

public interface RouteView {
    void onGetRouteResult(RouteResult result, int errorCode);
}
