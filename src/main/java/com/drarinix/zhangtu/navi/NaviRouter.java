package com.drarinix.zhangtu.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.bean.LatLngName;

import java.util.HashMap;
import java.util.Map;

/**
 * 导航路由：按地图应用包名把目的地交给已安装的地图应用
 */
public class NaviRouter {
    /** One handler per type, made on first use. */
    private final Map<Class<? extends NaviHandler>, NaviHandler> handlers = new HashMap<>();

    public NaviHandler getHandler(Class<? extends NaviHandler> handlerClass) {
        if (handlerClass == null) {
            return null;
        }
        NaviHandler handler = handlers.get(handlerClass);
        if (handler == null) {
            try {
                handler = handlerClass.newInstance();
                handlers.put(handlerClass, handler);
            } catch (Exception e) {
                Logger.log("NaviRoutergetHandler failed:" + handlerClass.getName());
            }
        }
        return handler;
    }

    /**
     * Opens the uri in the map app with the given package; a missing app reports a failure.
     */
    static void startMapApp(Context context, String packageName, String uri, NaviCallback naviCallback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log("NaviRouterstartMapApp failed:" + packageName);
            if (naviCallback != null) {
                naviCallback.onNaviFailed();
            }
        }
    }

    static String name(LatLngName destination) {
        return destination.name == null ? "" : Uri.encode(destination.name);
    }

    public static class TencentNaviHandler implements NaviHandler {
        @Override
        public void navigate(Context context, NaviCallback naviCallback) {
            LatLngName destination = naviCallback.getDestination();
            String type;
            switch (naviCallback.getRouteMode()) {
                case DRVING:
                    type = "drive";
                    break;
                case BUS:
                    type = "bus";
                    break;
                default:
                    type = "walk";
                    break;
            }
            startMapApp(context, "com.tencent.map", "qqmap://map/routeplan?type=" + type
                    + "&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation"
                    + "&to=" + name(destination) + "&tocoord=" + destination.lat + "," + destination.lng
                    + "&referer=" + context.getPackageName(), naviCallback);
        }
    }

    public static class GoogleNaviHandler implements NaviHandler {
        @Override
        public void navigate(Context context, NaviCallback naviCallback) {
            LatLngName destination = naviCallback.getDestination();
            String flag;
            switch (naviCallback.getRouteMode()) {
                case DRVING:
                    flag = "d";
                    break;
                case BUS:
                    flag = "r";
                    break;
                default:
                    flag = "w";
                    break;
            }
            startMapApp(context, "com.google.android.apps.maps", "http://maps.google.com/maps?daddr="
                    + destination.lat + "," + destination.lng + "&dirflg=" + flag, naviCallback);
        }
    }

    public static class AmapNaviHandler implements NaviHandler {
        @Override
        public void navigate(Context context, NaviCallback naviCallback) {
            LatLngName destination = naviCallback.getDestination();
            // t: 0 驾车, 1 公交, 2 步行; dev=0 means the coordinates are already GCJ-02
            int t;
            switch (naviCallback.getRouteMode()) {
                case DRVING:
                    t = 0;
                    break;
                case BUS:
                    t = 1;
                    break;
                default:
                    t = 2;
                    break;
            }
            startMapApp(context, "com.autonavi.minimap", "androidamap://route?sourceApplication="
                    + context.getPackageName() + "&dlat=" + destination.lat + "&dlon=" + destination.lng
                    + "&dname=" + name(destination) + "&dev=0&t=" + t, naviCallback);
        }
    }

    public static class BaiduNaviHandler implements NaviHandler {
        @Override
        public void navigate(Context context, NaviCallback naviCallback) {
            LatLngName destination = naviCallback.getDestination();
            String mode;
            switch (naviCallback.getRouteMode()) {
                case DRVING:
                    mode = "driving";
                    break;
                case BUS:
                    mode = "transit";
                    break;
                default:
                    mode = "walking";
                    break;
            }
            startMapApp(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:"
                    + destination.lat + "," + destination.lng + "|name:" + name(destination)
                    + "&coord_type=gcj02&mode=" + mode + "&src=" + context.getPackageName(), naviCallback);
        }
    }
}
