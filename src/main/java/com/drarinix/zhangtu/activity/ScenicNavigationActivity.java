/*
 * Shows a walking, driving or bus route from the user's current position to one scenic spot, drawn
 * on an AMap map with a duration and distance summary. Each location fix from onLocationChanged
 * becomes the route start and is pushed to the map's location layer and to the RoutePlanner
 * presenter. The first fix either plans a walk at once, when the user is inside the scenic bounds,
 * or first fetches the nearest drop-off points through handleNavPoiResult. Routes are planned by
 * AMapNavi when an instance exists, with results in onCalculateRouteSuccess, and otherwise by the
 * presenter, with results in onGetRouteResult. Both paths share the static loading dialog, the 8 s
 * timeout handler and the routeSuspended flag.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.RouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.location.BDLocation;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.NavPoi;
import com.drarinix.zhangtu.bean.ScenicRange;
import com.drarinix.zhangtu.contract.RouteView;
import com.drarinix.zhangtu.presenter.RoutePlanner;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map LocationSource, so locations reach the map only through the listener the map
 * hands over in activate.
 */
public class ScenicNavigationActivity extends BaseMapActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        LocationSource, AMapNaviListener, RouteView {
    private final static String TAG = ScenicNavigationActivity.class.getSimpleName();

    /**
     * Static, so it outlives any one instance; onDestroy nulls it, which is why hideLoading checks
     * for null.
     */
    static LoadingDialog loadingDialog;
    private static Handler timeoutHandler = new TimeoutHandler();
    /**
     * While true, onGetRouteResult and onCalculateRouteSuccess drop their results; showLoading
     * resets it to false for each new request.
     */
    static boolean routeSuspended = false;
    LatLngName scenic;
    RoutePlanner presenter;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    /**
     * Nearest drop-off points chosen in handleNavPoiResult, or the scenic coordinate when none is
     * found; walkPoi is the walking target from outside the scenic bounds and carPoi is the
     * driving target.
     */
    private NavPoi.Poi carPoi, walkPoi;
    private CngToolBar titleBar;
    private TextView naviDesContent;
    private TextView naviDesTitle;
    private RadioGroup routeRadioGroup;
    private View locationCard, resultCard, beginNaviButton;
    private MapView mapView;
    AMap aMap;
    /**
     * mainRouteOverlay draws AMapNavi results; routeOverlay holds whichever search-result overlay
     * was drawn last, so it can be removed before the next one is drawn.
     */
    private RouteOverLay mainRouteOverlay, altRouteOverlay;
    private RouteOverlay routeOverlay;

    AMapNavi navi;
    private LocationSource.OnLocationChangedListener locationListener;
    AMapLocation currentLocation;
    private float bearing;
    private long lastLocateTime;
    private boolean firstLocate = true;
    Handler handler = new NaviHandler(this);
    /**
     * Starts as WALKING and is set by planWalkRoute and planDriveRoute; it picks the summary title
     * for AMapNavi results and blocks navigation while it is BUS.
     */
    RouteMode routeMode = RouteMode.WALKING;
    /**
     * Holds exactly one element, the latest location fix, rebuilt on every fix because
     * calculateDriveRoute takes a list.
     */
    private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> destPoints = new ArrayList<NaviLatLng>();


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the clicked marker's info window, so a second tap closes what the first opened.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        Logger.info(TAG, "onLocationChanged:" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + " "
                + bdLocation.getDirection());
        // The fix is converted to the AMap location type before use, so the map layer and the
        // presenter both receive the same converted object.
        currentLocation = LocationConverter.toAMapLocation(bdLocation);
        presenter.setLocation(currentLocation);
        // The bearing comes from the last onDirectionChanged call, not from the fix itself.
        currentLocation.setBearing(bearing);
        // locationListener is set by the map in activate and is cleared in deactivate.
        locationListener.onLocationChanged(currentLocation);
        startPoint = new NaviLatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        startPoints.clear();
        startPoints.add(startPoint);

        boolean underScenic = false;
        // Bounds checks and route-mode updates are throttled to once per 60 s. lastLocateTime
        // starts at 0, so the first fix always passes: for example, now minus 0 is far above 60000
        // ms. Between checks underScenic stays false.
        if (System.currentTimeMillis() - lastLocateTime > 60 * 1000) {
            underScenic = isInScenicBounds(currentLocation);
            updateRouteModes(!underScenic);
            lastLocateTime = System.currentTimeMillis();
        }
        // Only the first fix starts planning. Inside the scenic area a walk route is planned
        // directly; outside it, drop-off points are fetched first and handleNavPoiResult decides
        // the mode.
        if (firstLocate) {
            if (underScenic) {
                planWalkRoute();
            } else {
                loadNavPois();
            }
            firstLocate = false;
        }
    }

    /**
     * Passing true enables every child of the group. Passing false enables only the walk button
     * and forces it checked, so the user cannot pick car or bus until a later fix shows they are
     * outside the scenic area.
     */
    private void updateRouteModes(boolean enableCar) {
        for (int childIdx = 0; childIdx < routeRadioGroup.getChildCount(); childIdx++) {
            View child = routeRadioGroup.getChildAt(childIdx);
            child.setEnabled(enableCar ? true : child.getId() == R.id.radio_walk);
        }
        int curId = routeRadioGroup.getCheckedRadioButtonId();
        if (!enableCar && curId != R.id.radio_walk) {
            RadioButton radio = (RadioButton) routeRadioGroup.findViewById(R.id.radio_walk);
            radio.setChecked(true);
        }
    }

    /**
     * Parses the drop-off point response and keeps, by straight-line distance from the current
     * location, the nearest point tagged "4" as walkPoi and the nearest tagged "5" as carPoi. A
     * parse failure or a failed result only logs, then falls through to the fallbacks below.
     */
    void handleNavPoiResult(String result) {
        try {
            NavPoi navPoi = new Gson().fromJson(result, NavPoi.class);
            if (navPoi != null && navPoi.result != null && navPoi.result.isSuccess()) {
                if (navPoi.data != null && navPoi.data.poi_list != null && navPoi.data.poi_list.size() > 0) {
                    // Starting both minimums at Integer.MAX_VALUE makes the first point of each
                    // tag always win, and later points replace it only when strictly closer.
                    int carDis = Integer.MAX_VALUE, walkDis = Integer.MAX_VALUE, currentDis;
                    LatLng curLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    for (NavPoi.Poi poi : navPoi.data.poi_list) {
                        if ("4".equals(poi.poi_tag_id)) {
                            currentDis = (int) AMapUtils.calculateLineDistance(curLatLng, new LatLng(poi.poi_lat, poi
                                    .poi_lng));
                            if (currentDis < walkDis) {    //备选poi
                                walkDis = currentDis;
                                walkPoi = poi;
                            }
                        } else if ("5".equals(poi.poi_tag_id)) {
                            currentDis = (int) AMapUtils.calculateLineDistance(curLatLng, new LatLng(poi.poi_lat, poi
                                    .poi_lng));
                            if (currentDis < carDis) {  //汽车规划poi
                                carDis = currentDis;
                                carPoi = poi;
                            }
                        }
                    }
                } else {
                    Logger.warn(TAG, "poi_list is null or empty");
                }
            } else {
                Logger.warn(TAG, "navpoi is null or result failed:");
            }
        } catch (JsonSyntaxException e) {
            Logger.warn(TAG, "navpoi is null or result");
        }
        // Without a usable point the scenic coordinate itself becomes the target, so the later
        // distance check and planDriveRoute never see a null point.
        if (carPoi == null) {
            carPoi = new NavPoi.Poi();
            carPoi.poi_lat = endPoint.getLatitude();
            carPoi.poi_lng = endPoint.getLongitude();
        }
        if (walkPoi == null) {
            walkPoi = new NavPoi.Poi();
            walkPoi.poi_lat = endPoint.getLatitude();
            walkPoi.poi_lng = endPoint.getLongitude();
        }
        // A mode the user chose after the spinner gave up keeps its route.
        if (routeRadioGroup.getCheckedRadioButtonId() != R.id.radio_walk) {
            return;
        }

        // Straight-line distance to the walk drop-off decides the mode: for example, 1500 m plans
        // a walk here, while 2500 m checks the car button instead of planning anything directly.
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(currentLocation.getLatitude(), currentLocation
                .getLongitude()), new LatLng(walkPoi.poi_lat, walkPoi.poi_lng));
        if (distance < 2 * 1000) {  //步行上下车步行距离在2KM以内则按步行，否则按汽车
            planWalkRoute();
        } else {
            RadioButton radio = (RadioButton) routeRadioGroup.findViewById(R.id.radio_car);
            radio.setChecked(true);
        }
    }

    private void loadNavPois() {
        // The response comes back through RouteRequestCallback and ends in handleNavPoiResult.
        MapApi.getNavPoi(scenic.id, TAG, new RouteRequestCallback(this));
    }

    /**
     * Shows the loading dialog and starts its timeout before planning. When navi is null the
     * presenter searches instead, with the result arriving in onGetRouteResult. Otherwise AMapNavi
     * calculates the route and answers through onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    final void planWalkRoute() {
        showLoading();
        if (navi == null) {
            presenter.searchRoute(R.id.radio_walk);
            routeMode = RouteMode.WALKING;
        } else {
            NaviLatLng target = endPoint;
            //当前不在景区的情况下，以上下车点作为终点
            if (!isInScenicBounds(currentLocation) && walkPoi != null) {
                target = new NaviLatLng(walkPoi.poi_lat, walkPoi.poi_lng);
            }
            navi.calculateWalkRoute(startPoint, target);
            routeMode = RouteMode.WALKING;
        }
    }

    /**
     * Same split as planWalkRoute, but the AMapNavi branch targets carPoi, or endPoint when it is
     * null. This method does not show the loading dialog itself.
     */
    final void planDriveRoute() {
        if (navi == null) {
            presenter.searchRoute(R.id.radio_car);
            routeMode = RouteMode.DRVING;
        } else {
            List<NaviLatLng> waypoint = new ArrayList<NaviLatLng>();
            waypoint.add(carPoi != null ? new NaviLatLng(carPoi.poi_lat, carPoi.poi_lng) : endPoint);
            // The drive starts from startPoints, which holds only the latest fix, and passes null
            // as the waypoint list.
            navi.calculateDriveRoute(startPoints, waypoint, null, AMapNavi.DrivingDefault);
            routeMode = RouteMode.DRVING;
        }
    }

    /**
     * Builds a box from the south-west and north-east corners of the scenic range and tests the
     * location against it. A scenic spot with no range counts every location as outside.
     */
    private boolean isInScenicBounds(AMapLocation aMapLocation) {
        LatLngBounds bound = null;
        ScenicRange scenicRange = scenic.bound;

        if (scenicRange != null) {
            Log.d(TAG, "bound:" + scenicRange.s + "," + scenicRange.w + ":" + scenicRange.n + "," + scenicRange.e);
            bound = new LatLngBounds.Builder().include(new LatLng(scenicRange.s, scenicRange.w))
                    .include(new LatLng(scenicRange.n, scenicRange.e)).build();
        } else {
            Log.e(TAG, "bound:null");
        }
        return bound != null && bound.contains(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }

    // location interface
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    /**
     * Stores the heading for the next location fix and rotates the location marker by the negated
     * angle.
     */
    @Override
    public void onDirectionChanged(float bearing) {
        // set map orientation angle
        this.bearing = bearing;
        aMap.setMyLocationRotateAngle(-bearing);
    }
    // end of location interface

    public static void start(Context context, LatLngName latLng) {
        Intent intent = new Intent(context, ScenicNavigationActivity.class);
        intent.putExtra(":SCENIC", latLng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // scenic must be restored before the layout is set, because initData throws when it is
        // null.
        restoreScenic(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // mapView and presenter are used straight after setContentView, so they must already be
        // assigned by initViews and initData.
        mapView.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        deactivate();
        // The pending timeout is removed before the static dialog is dismissed and nulled.
        timeoutHandler.removeMessages(0);
        loadingDialog.dismiss();
        loadingDialog = null;
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        outState.putParcelable("latlng", scenic);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        // The map view resumes before the superclass, the reverse of onPause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void initViews() {
        titleBar = (CngToolBar) findViewById(R.id.title_bar);
        mapView = (MapView) findViewById(R.id.mapView);
        routeRadioGroup = (RadioGroup) findViewById(R.id.radio_group_route);
        naviDesContent = (TextView) findViewById(R.id.txt_navi_des_content);
        naviDesTitle = (TextView) findViewById(R.id.txt_navi_des_title);
        locationCard = findViewById(R.id.cardview_location);
        resultCard = findViewById(R.id.cardview_result);
        beginNaviButton = findViewById(R.id.linear_begin_navi);
    }

    /**
     * A fresh launch reads the intent extra. A recreated activity reads "latlng", which must match
     * the key written in onSaveInstanceState.
     */
    private void restoreScenic(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra(":SCENIC")) {
                scenic = intent.getParcelableExtra(":SCENIC");
            }
        } else {
            scenic = savedInstanceState.getParcelable("latlng");
        }
    }

    @Override
    protected void initData() {
        // A missing scenic spot is treated as fatal here rather than showing an empty map.
        if (scenic == null) {
            throw new IllegalArgumentException("mLatLng cannot null!");
        }
        if (scenic != null && !TextUtils.isEmpty(scenic.name)) {
            titleBar.setTitle(scenic.name);
        }
        // The scenic coordinate is the default destination for every mode and the fallback for
        // both drop-off points.
        endPoint = new NaviLatLng(scenic.lat, scenic.lng);
        destPoints.add(endPoint);
        presenter = new RoutePlanner(this, this);
        presenter.setDestination(scenic);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mainRouteOverlay = new RouteOverLay(aMap, null);
        altRouteOverlay = new RouteOverLay(aMap, null);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this activity as the location source makes the map call activate, which
        // hands over the listener that onLocationChanged feeds.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // A non-null instance sends all later planning through AMapNavi instead of the presenter;
        // initListeners registers this activity for its callbacks only in that case.
        navi = AMapNavi.getInstance(this);
        aMap.addMarker(new MarkerOptions().title(scenic.name)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_scenic_1))
                .position(new LatLng(scenic.lat, scenic.lng)));
        loadingDialog = new LoadingDialog(this);
        // Only walking is allowed until the first location fix shows whether the user is outside
        // the scenic area.
        updateRouteModes(false);
        titleBar.setLeftImageView(R.drawable.icon_back);
    }

    @Override
    protected void initListeners() {
        aMap.setOnMarkerClickListener(this);
        if (navi != null) {
            navi.setAMapNaviListener(this);
        }
        titleBar.setRightListener(new RightClickListener(this));
        titleBar.setLeftListener(new LeftClickListener(this));
        routeRadioGroup.setOnCheckedChangeListener(new RouteCheckListener(this));
        locationCard.setOnClickListener(new LocationCardClickListener(this));
        beginNaviButton.setOnClickListener(new BeginNaviClickListener(this));
    }

    /**
     * Message 0 is removed before sending, so repeated calls restart a single 8 s timeout instead
     * of queuing several. A new request lifts an earlier timeout's suspension.
     */
    final void showLoading() {
        routeSuspended = false;
        loadingDialog.show();
        if (timeoutHandler.hasMessages(0)) {
            timeoutHandler.removeMessages(0);
        }
        timeoutHandler.sendEmptyMessageDelayed(0, 8 * 1000);
    }

    final void hideLoading() {
        // Cancelling the pending timeout keeps it from firing after a result has already arrived.
        if (timeoutHandler.hasMessages(0)) {
            timeoutHandler.removeMessages(0);
        }
        if (loadingDialog != null) loadingDialog.hide();
    }


    /**
     * Bus routes cannot be navigated, so bus mode only shows a toast; every other mode asks the
     * presenter to start navigation.
     */
    final void showBusUnsupported() {
        if (routeMode == RouteMode.BUS) {
            Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_bus_no), Toast
                    .LENGTH_SHORT).show();
        } else {
            presenter.startNavigation();
        }
    }


    /**
     * Handles presenter search results in a fixed order: results that arrive while suspended are
     * ignored, a null result or a bad code hides loading, and only then is the result card shown.
     * Each result type draws its first path and fills the summary with type 0 for walking, 1 for
     * driving and 2 for bus.
     */
    @Override
    public void onGetRouteResult(RouteResult result, int errorCode) {
        Logger.info(TAG, "onGetRouteResult:code=" + errorCode + routeSuspended);
        if (routeSuspended) {
            return;
        }
        if (result == null) {
            Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result), Toast
                    .LENGTH_SHORT).show();
            hideLoading();
            return;
        }

        if (!isRouteCodeOk(errorCode)) {
            hideLoading();
            return;
        }

        resultCard.setVisibility(View.VISIBLE);
        hideLoading();
        locationCard.setVisibility(View.GONE);

        if (result instanceof WalkRouteResult) {
            WalkRouteResult walkRouteResult = (WalkRouteResult) result;
            if (result == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().size() <= 0) {
                Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result), Toast
                        .LENGTH_SHORT).show();
                return;
            }
            // Clears both the AMapNavi overlay and the previous search overlay, so only one route
            // is visible at a time.
            clearRouteOverlays();

            WalkPath walkPath = walkRouteResult.getPaths().get(0);

            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(ScenicNavigationActivity.this, aMap, walkPath,
                    walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
            routeOverlay = walkRouteOverlay;
            walkRouteOverlay.removeFromMap();
            walkRouteOverlay.addToMap();
            walkRouteOverlay.zoomToSpan();

            showRouteSummary(0, (int) walkPath.getDuration(), (int) walkPath.getDistance());

        } else if (result instanceof DriveRouteResult) {
            DriveRouteResult driveRouteResult = (DriveRouteResult) result;
            if (result == null || driveRouteResult.getPaths() == null || driveRouteResult.getPaths().size() <= 0) {
                Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result), Toast
                        .LENGTH_SHORT).show();
                return;
            }
            clearRouteOverlays();
            DrivePath drivePath = driveRouteResult.getPaths().get(0);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                    driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
            routeOverlay = drivingRouteOverlay;
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
            showRouteSummary(1, (int) drivePath.getDuration(), (int) drivePath.getDistance());
        } else if (result instanceof BusRouteResult) {
            BusRouteResult busRouteResult = (BusRouteResult) result;
            if (result == null || busRouteResult.getPaths() == null || busRouteResult.getPaths().size() <= 0) {
                Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result), Toast
                        .LENGTH_SHORT).show();
                return;
            }
            clearRouteOverlays();
            BusPath busPath = busRouteResult.getPaths().get(0);
            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath,
                    busRouteResult.getStartPos(), busRouteResult.getTargetPos());
            routeOverlay = busRouteOverlay;
            busRouteOverlay.removeFromMap();
            busRouteOverlay.addToMap();
            busRouteOverlay.zoomToSpan();
            showRouteSummary(2, (int) busPath.getDuration(), (int) busPath.getDistance());
        }
    }

    private void clearRouteOverlays() {
        mainRouteOverlay.removeFromMap();
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Only code 0 counts as success. Codes 27 and 32 also show the no-result toast, and any other
     * code fails without a message.
     */
    private boolean isRouteCodeOk(int code) {
        boolean ok = false;
        switch (code) {
            case 0:
                ok = true;
                break;
            case 27:
                Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result),
                        Toast.LENGTH_SHORT).show();
                break;
            case 32:
                Toast.makeText(ScenicNavigationActivity.this, getResources().getString(R.string.navi_no_result),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return ok;
    }

    /**
     * type selects the title: 0 walk, 1 drive, 2 bus. Any other value leaves the previous title in
     * place. The content reads as the formatted duration, a comma, then the formatted distance.
     */
    private void showRouteSummary(int type, int time, int distance) {
        if (type == 0) {
            naviDesTitle.setText(getResources().getString(R.string.navi_des_title_walk));
        } else if (type == 1) {
            naviDesTitle.setText(getResources().getString(R.string.navi_des_title_drive));
        } else if (type == 2) {
            naviDesTitle.setText(getResources().getString(R.string.navi_des_title_bus));
        }
        String content = TimeUtil.formatDuration(time) + ", " + DistanceFormatter.formatDistance(distance);
        naviDesContent.setText(content);
    }

    enum RouteMode {DRVING, WALKING, BUS}

    // start of navi listener
    @Override
    public void onCalculateRouteSuccess() {
        if (routeSuspended) {
            return;
        }
        hideLoading();
        AMapNaviPath mapNaviPath = navi.getNaviPath();
        if (mapNaviPath == null) {
            return;
        }

        clearRouteOverlays();

        mainRouteOverlay.setRouteInfo(mapNaviPath);
        mainRouteOverlay.addToMap();
        mainRouteOverlay.zoomToSpan();

        // The alternate overlay receives the same path but is never added to the map here.
        altRouteOverlay.setRouteInfo(mapNaviPath);

        resultCard.setVisibility(View.VISIBLE);
        locationCard.setVisibility(View.GONE);
        int time = mapNaviPath.getAllTime();
        int distance = mapNaviPath.getAllLength();

        switch (routeMode) {
            case DRVING:
                showRouteSummary(1, time, distance);
                break;
            case WALKING:
                showRouteSummary(0, time, distance);
                break;
            default:
                break;
        }
    }

    /**
     * The navigation callbacks below, other than onCalculateRouteFailure, do nothing on this
     * screen.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }


    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // A failed calculation only closes the loading dialog; no message is shown and the
        // location card stays visible.
        hideLoading();
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }
}
