package com.drarinix.zhangtu.navi;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 导航presenter：查询路线，并把目的地交给用户选择的地图应用
 */
public class NaviPresenter implements RouteSearch.OnRouteSearchListener, NaviCallback {
    private NaviView view;
    private NaviModel model;
    private RouteSearch routeSearch;
    private AMapLocation location;
    private LatLngName destination;
    private PoiNavigationActivity.RouteMode routeMode = PoiNavigationActivity.RouteMode.WALKING;
    /** Set by stopNavi: route results that arrive afterwards are dropped. */
    private boolean stopped;

    public NaviPresenter(Context context, NaviView view) {
        this.view = view;
        model = new NaviModel();
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void setDestination(LatLngName destination) {
        this.destination = destination;
    }

    /**
     * Searches a route of the given mode from the current location to the destination. Does
     * nothing until both are known.
     */
    public void searchRoute(PoiNavigationActivity.RouteMode routeMode) {
        if (location == null || destination == null) return;
        stopped = false;
        this.routeMode = routeMode;
        LatLonPoint start = new LatLonPoint(location.getLatitude(), location.getLongitude());
        LatLonPoint end = new LatLonPoint(destination.lat, destination.lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        switch (routeMode) {
            case WALKING:
                routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
                break;
            case DRVING:
                routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
                break;
            case BUS:
                // bus routes are searched in the city of the current location
                routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, location.getCity(), 0));
                break;
        }
    }

    public void stopNavi() {
        stopped = true;
    }

    /**
     * Lists the installed map apps for the user to choose; with none installed only a toast shows.
     */
    public void selectMap() {
        ArrayList<NaviModel.NaviEntry> entries = model.getInstalledNaviEntries(view.getContext());
        if (entries.isEmpty()) {
            ToastUtils.show(R.string.navi_no_map);
        } else {
            view.showMapSelectedDialog(entries);
        }
    }

    /**
     * Hands the destination and route mode to the chosen map app.
     */
    public void navigate(NaviModel.NaviEntry naviEntry, LatLngName destination, PoiNavigationActivity.RouteMode routeMode) {
        this.destination = destination;
        this.routeMode = routeMode;
        model.startNavi(view.getContext(), naviEntry, this);
    }

    @Override
    public LatLngName getDestination() {
        return destination;
    }

    @Override
    public PoiNavigationActivity.RouteMode getRouteMode() {
        return routeMode;
    }

    @Override
    public void onNaviFailed() {
        ToastUtils.show(R.string.navi_map_failed);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        dispatchRouteResult(result, rCode);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        dispatchRouteResult(result, rCode);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        dispatchRouteResult(result, rCode);
    }

    private void dispatchRouteResult(RouteResult result, int rCode) {
        if (!stopped) {
            view.onGetRouteResult(result, rCode);
        }
    }
}
