/*
 * Plans walking, driving or bus routes with the AMap route search, from a stored current location
 * to a stored destination. Every result goes to the RouteView given at construction. The route
 * search is created and wired to this object in the constructor. The navigation instance is
 * obtained only in onCreate and released in onDestroy. searchRoute needs both setLocation and
 * setDestination first; startNavigation opens the navigation screen.
 */
package com.drarinix.zhangtu.presenter;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.SimpleNaviActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.contract.RouteView;

/**
 * A planner to search routes.
 */
public class RoutePlanner extends CallbackAdapter
        implements RouteSearch.OnRouteSearchListener {
    /**
     * Null until onCreate runs, which is why onDestroy checks it before destroying it.
     */
    private AMapNavi navi;
    private AMapLocation location;
    private LatLngName destination;

    private RouteSearch routeSearch;
    private RouteView listener;
    private Activity activity;
    /** started flag */
    private boolean started;

    public RoutePlanner(Activity activity, RouteView listener) {
        super();

        this.activity = activity;
        this.listener = listener;
        routeSearch = new RouteSearch(activity);
        // Results of each search kind arrive asynchronously in the matching on...RouteSearched
        // callback below.
        routeSearch.setRouteSearchListener(this);
    }

    /** to initialize status */
    @Override
    public void onCreate() {
        /** initialize navigation */
        navi = AMapNavi.getInstance(activity);
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void setDestination(LatLngName destination) {
        this.destination = destination;
    }

    @Override
    public void onResume() {
        if (started) {
        }
    }

    @Override
    public void onStart() {
        started = true;
    }

    @Override
    public void onDestroy() {
        /** destroy navigation */
        if (navi != null) {
            navi.destroy();
        }
    }

    /** search route to specified destination */
    public void searchRoute(int routeType) {
        // If the location or the destination is missing, the method returns silently and the
        // listener receives no result at all.
        if (location == null || destination == null) return;

        /** final route query */
        LatLonPoint start = new LatLonPoint(location.getLatitude(), location.getLongitude());
        LatLonPoint end = new LatLonPoint(destination.lat, destination.lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

        /** search route by type */
        switch (routeType) {
            // routeType is compared with the view ids R.id.radio_walk, radio_car and radio_bus;
            // any other value starts no search and so produces no callback.
            case R.id.radio_walk: /** walk route */
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                        fromAndTo, 0);
                routeSearch.calculateWalkRouteAsyn(query);
                break;
            case R.id.radio_car: /** drive route */
                RouteSearch.DriveRouteQuery query2 = new RouteSearch.DriveRouteQuery(
                        fromAndTo, 0, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query2);
                break;
            case R.id.radio_bus: /** bus route */
                // A bus search takes a city, and this query always passes the same fixed city
                // string whatever the start point is.
                RouteSearch.BusRouteQuery query3 = new RouteSearch.BusRouteQuery(
                        fromAndTo, 0, "北京", 0);
                routeSearch.calculateBusRouteAsyn(query3);
                break;
            default:
                break;
        }
    }

    /** start navigation along the planned route on the navigation screen (GPS, not emulated) */
    public void startNavigation() {
        // Only an isemulator flag set to false goes in the intent; neither the route nor the
        // destination is passed.
        Intent intent = new Intent(activity, SimpleNaviActivity.class);
        intent.putExtra("isemulator", false);
        activity.startActivity(intent);
    }

    /** callback for bus route */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {
        dispatchRouteResult(result, i);
    }

    /** callback for driving route */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        dispatchRouteResult(result, i);
    }

    /** callback for walking route */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int i) {
        dispatchRouteResult(result, i);
    }

    /**
     * All three result kinds arrive here. The listener gets the general RouteResult with the
     * search's error code, and it must check the code and the concrete type itself.
     */
    private void dispatchRouteResult(RouteResult result, int errorCode) {
        listener.onGetRouteResult(result, errorCode);
    }
}
