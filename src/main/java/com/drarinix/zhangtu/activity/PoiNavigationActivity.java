/*
 * Shows the route from the user's position to a scenic spot passed in through launcher, and draws
 * it on an AMap map with a card showing the time and distance. Each location fix in
 * onLocationChanged moves the user's marker and, when autoNavi is set, calls autoNavigate. On the
 * first fix autoNavigate either fetches nearby entrance POIs through MapApi, whose response
 * parseNavPois turns into walk and car targets, or plans a walking route at once. Routes come from
 * AMapNavi (onCalculateRouteSuccess/Failure) or, when AMapNavi is null, from the RoutePlanner
 * presenter (onGetRouteResult). Both paths draw an overlay and close the loading dialog. A static
 * dialog, a hide handler and the suppressRouting flag are shared across instances and decide
 * whether a late result is still shown.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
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
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.NavPoi;
import com.drarinix.zhangtu.contract.RouteView;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.presenter.RoutePlanner;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class PoiNavigationActivity extends BaseLocationActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMapNaviListener, RouteView {

    /**
     * Static, so every instance shares one dialog. It is created in initData and set to null in
     * onDestroy, which is why hideNaviDialog checks it for null before hiding.
     */
    static LoadingDialog2 naviDialog;
    private static final String tag = PoiNavigationActivity.class.getSimpleName();
    /**
     * When true, onGetRouteResult and onCalculateRouteSuccess drop their results without touching
     * the views.
     */
    static boolean suppressRouting;
    /**
     * Message 0 on this handler is the dialog auto-hide timer: showNaviDialog posts it, and
     * hideNaviDialog and onDestroy remove it.
     */
    private static Handler hideDialogHandler = new PoiNavigationHideHandler();
    CngToolBar toolBar;
    private RadioGroup routeGroup;
    private TextView naviDesTitle;
    private TextView naviDesContent;


    /**
     * Set from the latest fix in autoNavigate. It is the start point of AMapNavi walking routes.
     */
    private NaviLatLng startPoint;
    private NaviLatLng destinationPoint;

    /**
     * Cleared and refilled with the single current position on each autoNavigate call, because
     * calculateDriveRoute takes a list of start points.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();
    boolean autoNavi;
    /**
     * Starts at 0, so the first autoNavigate call always runs the scenic-bounds check.
     */
    private long lastRecalcTime;

    private MapView mapView;
    AMap aMap;
    AMapNavi aMapNavi;
    RoutePlanner presenter;
    AMapLocation currentLocation;

    private View locationButton;
    private View resultCard;
    View locationContainer;
    private TextView locationAddr;
    /**
     * Holds the last overlay drawn from a presenter result, so clearRouteOverlays can remove it
     * before another route is drawn.
     */
    private RouteOverlay routeOverlay;
    private LatLngName scenic;

    private ImageView naviButton;
    /**
     * Makes sure only the first fix seen by autoNavigate starts route planning. Later fixes only
     * refresh the start points and the bounds check.
     */
    private boolean firstRoute = true;

    enum RouteMode{
        DRVING,
        WALKING,
        BUS
    }
    /**
     * The last mode requested. onCalculateRouteSuccess uses it to pick the card title, and
     * retryRoute uses it to refuse BUS.
     */
    RouteMode routeMode = RouteMode.WALKING;
    Handler uiHandler = new PoiNavigationHandler(this);
    /**
     * mainRouteOverlay is put on the map after an AMapNavi calculation. previewRouteOverlay gets
     * the same path data but is not added to the map in this class.
     */
    private RouteOverLay mainRouteOverlay;
    private RouteOverLay previewRouteOverlay;
    private Marker locationMarker;
    /**
     * Latest compass heading from onOrientationChanged. It is copied onto each converted location
     * fix.
     */
    private float bearing;
    /**
     * Nearest walking and driving POIs chosen by parseNavPois. When none qualify, both fall back
     * to the destination.
     */
    private NavPoi.Poi walkPoi;
    private NavPoi.Poi carPoi;

    /**
     * Toggles the info window. Returning true consumes the click, so the map's default marker
     * handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }


    /**
     * Handles each Baidu location fix: converts it, passes it to the presenter, moves the user's
     * marker and recentres the camera. In auto mode it then hands over to autoNavigate.
     */
    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        Logger.debug(tag, "onLocationChanged:" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + " " + bdLocation.getDirection());
        currentLocation = LocationConverter.toAMapLocation(bdLocation);
        presenter.setLocation( currentLocation);
        currentLocation.setBearing(bearing);
        // The marker is created lazily on the first fix. It is anchored at its centre and flat so
        // that the rotation set in onOrientationChanged turns it in place.
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.location_marker_2)))
                    .anchor(0.5f, 0.5f)
                    .setFlat(true));
        }
        locationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        moveCameraToBounds();
        if (autoNavi)
            autoNavigate();
    }

    /**
     * Animates over 300 ms to zoom level 11, centred on the scenic spot. It reads scenic.lat and
     * scenic.lng, so scenic must be set before it is called.
     */
    private void moveCameraToBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if(currentLocation!=null)
            builder.include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        if (scenic != null) {
            builder.include(new LatLng(scenic.lat, scenic.lng));
        }
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                        .target(new LatLng(scenic.lat, scenic.lng))
                        .zoom(11)
                        .build()
        );
        aMap.animateCamera(update, 300, null);
    }

    /**
     * With enabled false, every button except walk is disabled, and walk is checked if it wasn't
     * already. For example, car checked plus a false call leaves only walk usable and selected.
     * With true, every button is enabled and the selection stays as it is.
     */
    private void setRouteModeEnabled(boolean enabled) {
        for (int i = 0; i < routeGroup.getChildCount(); i++) {
            View childAt = routeGroup.getChildAt(i);
            childAt.setEnabled(enabled ? true : childAt.getId() == R.id.radio_walk);
        }
        int checkedRadioButtonId = routeGroup.getCheckedRadioButtonId();
        if (!enabled && checkedRadioButtonId != R.id.radio_walk) {
            RadioButton walkRadioButton = (RadioButton) routeGroup.findViewById(R.id.radio_walk);
            walkRadioButton.setChecked(true);
        }
    }

    /**
     * Picks, by straight-line distance from currentLocation, the closest POI of each tag from the
     * JSON response. It then chooses walking or driving, unless the user has already left the walk
     * button.
     */
    void parseNavPois(String responseString) {
        try {
            NavPoi navPoi = new Gson().fromJson(responseString, NavPoi.class);
            // MAX_VALUE as the starting best distance means the first POI of a tag always wins
            // until a closer one of the same tag appears.
            int walkDistance = Integer.MAX_VALUE;
            int carDistance = Integer.MAX_VALUE;
            if (navPoi != null && navPoi.result != null && navPoi.result.isSuccess()) {
                if (navPoi.data != null && navPoi.data.poi_list != null && navPoi.data.poi_list.size() > 0) {
                    // Dereferences currentLocation, so this needs at least one fix to have arrived
                    // first.
                    LatLng curLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    for (NavPoi.Poi poi : navPoi.data.poi_list) {
                        LatLng targetLatLng = new LatLng(poi.poi_lat, poi.poi_lng);
                        int distance = (int) AMapUtils.calculateLineDistance(curLatLng, targetLatLng);
                        // Tag "4" candidates compete for walkPoi and tag "5" candidates for
                        // carPoi; all other tags are ignored. Example: tag-4 POIs at 900 m and 400
                        // m leave the 400 m one in walkPoi.
                        if ("4".equals(poi.poi_tag_id)) {
                            if (distance < walkDistance) {
                                walkPoi = poi;
                                walkDistance = distance;
                            }
                        } else if ("5".equals(poi.poi_tag_id)) {
                            if (distance < carDistance) {
                                carPoi = poi;
                                carDistance = distance;
                            }
                        }
                    }
                } else {
                    Logger.error(tag, "poi_list is null or empty");
                }
            } else {
                Logger.error(tag, "navpoi is null or result failed:");
            }
        } catch (JsonSyntaxException ex) {
            Logger.error(tag, "navpoi is null or result");
        }
        // Malformed JSON, a failed result or an empty list all end here. Filling in the
        // destination means both targets are non-null for the planning that follows.
        if (carPoi == null) {
            carPoi = new NavPoi.Poi();
            carPoi.poi_lat = destinationPoint.getLatitude();
            carPoi.poi_lng = destinationPoint.getLongitude();
        }
        if (walkPoi == null) {
            walkPoi = new NavPoi.Poi();
            walkPoi.poi_lat = destinationPoint.getLatitude();
            walkPoi.poi_lng = destinationPoint.getLongitude();
        }
        // A mode the user chose after the spinner gave up keeps its route.
        if (routeGroup.getCheckedRadioButtonId() != R.id.radio_walk) {
            return;
        }
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), new LatLng(walkPoi.poi_lat, walkPoi.poi_lng));
        // Picks the mode from the distance to walkPoi. At 1500 m a walking route is planned; at
        // 2500 m the car button is checked and the listener on routeGroup takes over.
        if (distance < 2000) {
            planWalkRoute();
        } else {
            RadioButton carRadioButton = (RadioButton) routeGroup.findViewById(R.id.radio_car);
            carRadioButton.setChecked(true);
        }
    }

    /**
     * Asks for the navigation POIs of this scenic.id, tagged with this class's name. The response
     * goes to a callback that holds this activity.
     */
    private void queryNearbyPois() {
        MapApi.getNavPoi(scenic.id, tag, new PoiNavigationTaskCallback(this));
    }

    /**
     * Opens the loading dialog and then asks for a walking route. If AMapNavi is null the
     * presenter searches, and the answer arrives in onGetRouteResult. Otherwise AMapNavi
     * calculates, and the answer arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    final void planWalkRoute() {
        showNaviDialog();
        if (aMapNavi == null) {
            presenter.searchRoute(R.id.radio_walk);
            routeMode = RouteMode.WALKING;
        } else {
            // Inside the scenic bounds the user walks straight to the destination. Outside them
            // the route ends at the nearest walking POI when there is one.
            NaviLatLng target = isInScenicBounds(currentLocation)? destinationPoint : (walkPoi!=null? new NaviLatLng(walkPoi.poi_lat, walkPoi.poi_lng) : destinationPoint);
            aMapNavi.calculateWalkRoute(startPoint, target);
            routeMode = RouteMode.WALKING;
        }
    }

    /**
     * Same split between presenter and AMapNavi as planWalkRoute, but this does not open the
     * loading dialog. It uses startPoints, so autoNavigate must have filled them for the AMapNavi
     * branch.
     */
    final void planDriveRoute() {
        if (aMapNavi == null) {
            presenter.searchRoute(R.id.radio_car);
            routeMode = RouteMode.DRVING;
        } else {
            List<NaviLatLng> target = new ArrayList<>();
            target.add(carPoi!=null? new NaviLatLng(carPoi.poi_lat, carPoi.poi_lng) : destinationPoint);
            aMapNavi.calculateDriveRoute(startPoints,
                    target, null, AMapNavi.DrivingDefault);
            routeMode = RouteMode.DRVING;
        }
    }

    /**
     * Builds a box from the scenic's south-west (s, w) and north-east (n, e) corners and tests the
     * location against it. With no bound data the answer is false, so the location counts as
     * outside.
     */
    private boolean isInScenicBounds(AMapLocation location) {
        LatLngBounds bound = null;
        if(scenic.bound != null) {
            Log.d(tag, "bound:"+scenic.bound.s + "," + scenic.bound.w + ":" + scenic.bound.n + "," + scenic.bound.e);
            bound = new LatLngBounds.Builder().include(new LatLng(scenic.bound.s, scenic.bound.w))
            .include(new LatLng(scenic.bound.n, scenic.bound.e))
            .build();
        }
        else{
            Log.e(tag, "bound:null");
        }
        return bound!=null && bound.contains(
                new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Stores the heading for the next fix and turns the marker the opposite way by the same angle,
     * e.g. 30 becomes -30.
     */
    @Override
    public void onOrientationChanged(float floatOrientation) {
        bearing = floatOrientation;
        if (locationMarker!=null)
        locationMarker.setRotateAngle(-floatOrientation);
    }

    /**
     * Shortcut that launches in auto-navigation mode.
     */
    public static void launcher(Context context, LatLngName scenic) {
        launcher(context, scenic, true);
    }

    public static void launcher(Context context, LatLngName scenic, boolean autoNavi) {
        Intent intent = new Intent(context, PoiNavigationActivity.class);
        // loadLaunchData reads these same extra keys back.
        intent.putExtra(":SCENIC", scenic);
        intent.putExtra(":IS_AUTO_NAVI", autoNavi);
        context.startActivity(intent);
    }


    /**
     * Leaves at once, with a toast, when no scenic arrived. mapView and presenter are only
     * assigned in initView and initData, so those must have run before the calls below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLaunchData(savedInstanceState);
        if (scenic == null) {
            ToastUtil.show(R.string.navi_failed);
            finish();
            return;
        }
        setContentView(R.layout.activity_navigation);
        mapView.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the early finish in onCreate, where no views, presenter or dialog were set up.
        if (scenic == null) return;
        mapView.onDestroy();
        // Dropping the pending auto-hide message first keeps the shared handler from acting after
        // the dialog below is dismissed and cleared.
        hideDialogHandler.removeMessages(0);
        naviDialog.dismiss();
        naviDialog = null;
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        // Saved under the key loadLaunchData reads when restoring.
        outState.putParcelable("latlng", scenic);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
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
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.title_bar);
        mapView = (MapView) findViewById(R.id.mapView);
        routeGroup = (RadioGroup) findViewById(R.id.radio_group_route);
        naviDesContent = (TextView) findViewById(R.id.txt_navi_des_content);
        naviDesTitle = (TextView) findViewById(R.id.txt_navi_des_title);
        locationButton = findViewById(R.id.img_location);
        resultCard = findViewById(R.id.cardview_result);
        locationContainer = findViewById(R.id.location_container);
        locationAddr = (TextView) findViewById(R.id.txt_location_addr);
        naviButton = (ImageView) findViewById(R.id.img_location_navi);
    }

    /**
     * A fresh launch reads scenic and autoNavi from the intent. A restore reads scenic from
     * "latlng" and autoNavi from the intent again.
     */
    private void loadLaunchData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent cIntent = getIntent();
            if (cIntent != null) {
                if (cIntent.hasExtra(":SCENIC")) {
                    scenic = (LatLngName) cIntent.getParcelableExtra(":SCENIC");
                }
                autoNavi = cIntent.getBooleanExtra(":IS_AUTO_NAVI", true);
            }
        } else {
            scenic = savedInstanceState.getParcelable("latlng");
            autoNavi = getIntent().getBooleanExtra(":IS_AUTO_NAVI", true);
        }
    }

    /**
     * Builds the destination, the presenter, both navigation overlays, the AMapNavi instance, the
     * red scenic marker and the dialog. A non-auto launch only shows the place's address, with the
     * route views hidden.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(scenic.name)) {
            toolBar.setTitle(scenic.name);
        }
        destinationPoint = new NaviLatLng(scenic.lat, scenic.lng);
        endPoints.add(destinationPoint);
        presenter = new RoutePlanner(this, this);
        presenter.setDestination(scenic);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mainRouteOverlay = new RouteOverLay(aMap, null);
        previewRouteOverlay = new RouteOverLay(aMap, null);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMapNavi = AMapNavi.getInstance(this);
        Marker scenicMarker = aMap.addMarker(new MarkerOptions()
                .title(scenic.name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red))
                .position(new LatLng(scenic.lat, scenic.lng)));
        naviDialog = new LoadingDialog2(this);
        // Auto mode starts with only walking allowed. autoNavigate re-enables the other modes once
        // the user is found to be outside the scenic bounds.
        if (autoNavi) {
            setRouteModeEnabled(false);
        } else {
            hideResultViews();
            toolBar.setTitle(getString(R.string.location_title));
            locationContainer.setVisibility(View.VISIBLE);
            if (scenic != null) {
                locationAddr.setText(scenic.addr);
            }
        }
        toolBar.setLeftImageView(R.drawable.icon_back);
    }


    /**
     * The toolbar's right action and the begin-navigation row get separate instances of the same
     * click listener class. AMapNavi callbacks are registered only when an instance exists.
     */
    @Override
    protected void setListener() {
        aMap.setOnMarkerClickListener(this);
        if (aMapNavi != null) {
            aMapNavi.setAMapNaviListener(this);
        }
        toolBar.setRightListener(new PoiNavigationRouteClickListener(this));
        findViewById(R.id.linear_begin_navi).setOnClickListener(new PoiNavigationRouteClickListener(this));
        toolBar.setLeftListener(new PoiNavigationBackClickListener(this));
        routeGroup.setOnCheckedChangeListener(new PoiNavigationRouteModeListener(this));
        locationButton.setOnClickListener(new PoiNavigationLocateClickListener(this));
        naviButton.setOnClickListener(new PoiNavigationTitleClickListener(this));
    }

    /**
     * Does nothing until a fix exists. Each call updates the start points, re-checks the scenic
     * bounds at most once a minute, and on the first call chooses how to start routing.
     */
    final void autoNavigate() {
        if (currentLocation != null) {
            startPoint = new NaviLatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            startPoints.clear();
            startPoints.add(startPoint);
            // When the once-a-minute check is skipped, inBound stays false, so the branch below
            // treats the user as outside.
            boolean inBound = false;
            // re-check the scenic bounds at most once a minute
            if (System.currentTimeMillis() - lastRecalcTime > 60000) {
                inBound = isInScenicBounds(currentLocation);
                setRouteModeEnabled(!inBound);
                lastRecalcTime = System.currentTimeMillis();
            }
            if (firstRoute) {
                // Outside the bounds with a scenic id, planning waits for the POI response handled
                // by parseNavPois. Inside the bounds, or with no id, a walking route starts at
                // once.
                if (!inBound && !TextUtils.isEmpty(scenic.id)) {
                    queryNearbyPois();
                } else {
                    planWalkRoute();
                }
                firstRoute = false;
            }
        }
    }

    private void hideResultViews() {
        resultCard.setVisibility(View.GONE);
        routeGroup.setVisibility(View.GONE);
    }

    final void showRouteGroup() {
        routeGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Every show restarts the auto-hide timer: a pending message 0 is dropped and a new one is
     * posted for 8000 ms. The dialog therefore closes 8 s after the latest request even if no
     * result arrives. A new request lifts an earlier auto-hide's suppression.
     */
    final void showNaviDialog() {
        suppressRouting = false;
        naviDialog.show();
        if (hideDialogHandler.hasMessages(0)) {
            hideDialogHandler.removeMessages(0);
        }
        hideDialogHandler.sendEmptyMessageDelayed(0, 8000);
    }

    final void hideNaviDialog() {
        if (hideDialogHandler.hasMessages(0)) {
            hideDialogHandler.removeMessages(0);
        }
        if (naviDialog != null) naviDialog.hide();
    }

    /**
     * Bus routes cannot be navigated here and only get a toast. Walking and driving go to the
     * presenter.
     */
    final void retryRoute() {
        if (routeMode == RouteMode.BUS) {
            Toast.makeText(PoiNavigationActivity.this,
                    getResources().getString(R.string.navi_bus_no),
                    Toast.LENGTH_SHORT).show();
        } else {
            presenter.startNavigation();
        }
    }

    /**
     * Draws the first path of a presenter route result. It clears earlier overlays first, so only
     * one route shows, then fills the result card. Results are ignored while suppressRouting is
     * set.
     */
    @Override
    public void onGetRouteResult(RouteResult result, int rCode) {
        Logger.debug(tag, "onGetRouteResult:code=" + rCode + suppressRouting);
        if (!suppressRouting) {
            if (result == null) {
                Toast.makeText(PoiNavigationActivity.this,
                        getResources().getString(R.string.navi_no_result),
                        Toast.LENGTH_SHORT).show();
                hideNaviDialog();
                return;
            }
            // Only code 0 passes. The error case still closes the dialog, and isRouteResultOk may
            // already have shown a toast.
            if (isRouteResultOk(rCode)) {
                resultCard.setVisibility(View.VISIBLE);
                hideNaviDialog();
                locationButton.setVisibility(View.GONE);
                if (result instanceof WalkRouteResult) {
                    WalkRouteResult walkResult = (WalkRouteResult) result;
                    if (result != null && walkResult.getPaths() != null
                            && walkResult.getPaths().size() > 0) {
                        clearRouteOverlays();
                        WalkPath walkPath = walkResult.getPaths().get(0);
                        WalkRouteOverlay walkOverlay = new WalkRouteOverlay(this, aMap,
                                walkPath, walkResult.getStartPos(), walkResult.getTargetPos());
                        routeOverlay = walkOverlay;
                        // The new overlay is removed before it is added, so it never shows twice.
                        // zoomToSpan then fits the camera to the route.
                        walkOverlay.removeFromMap();
                        walkOverlay.addToMap();
                        walkOverlay.zoomToSpan();
                        // The first argument picks the card title: 0 walk, 1 drive, 2 bus, as
                        // showRouteDescription expects.
                        showRouteDescription(0,
                                (int) walkPath.getDuration(), (int) walkPath.getDistance());
                    } else {
                        Toast.makeText(PoiNavigationActivity.this,
                                getResources().getString(R.string.navi_no_result),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (result instanceof DriveRouteResult) {
                    DriveRouteResult driveResult = ((DriveRouteResult) result);
                    if (result != null && driveResult.getPaths() != null
                            && driveResult.getPaths().size() > 0) {
                        clearRouteOverlays();
                        DrivePath drivePath = driveResult.getPaths().get(0);
                        DrivingRouteOverlay drivingOverlay = new DrivingRouteOverlay(
                                this, aMap, drivePath,
                                driveResult.getStartPos(),
                                driveResult.getTargetPos());
                        routeOverlay = drivingOverlay;
                        drivingOverlay.removeFromMap();
                        drivingOverlay.addToMap();
                        drivingOverlay.zoomToSpan();
                        showRouteDescription(1,
                                (int) drivePath.getDuration(), (int) drivePath.getDistance());
                    } else {
                        Toast.makeText(PoiNavigationActivity.this,
                                getResources().getString(R.string.navi_no_result),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (result instanceof BusRouteResult) {
                    BusRouteResult busResult = (BusRouteResult) result;
                    if (result != null && busResult.getPaths() != null
                            && busResult.getPaths().size() > 0) {
                        clearRouteOverlays();
                        BusPath busPath = busResult.getPaths().get(0);
                        BusRouteOverlay busOverlay = new BusRouteOverlay(this,
                                aMap, busPath, busResult.getStartPos(),
                                busResult.getTargetPos());
                        routeOverlay = busOverlay;
                        busOverlay.removeFromMap();
                        busOverlay.addToMap();
                        busOverlay.zoomToSpan();
                        showRouteDescription(2,
                                (int) busPath.getDuration(), (int) busPath.getDistance());
                    } else {
                        Toast.makeText(PoiNavigationActivity.this,
                                getResources().getString(R.string.navi_no_result),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                hideNaviDialog();
            }
        }
    }

    /**
     * Removes both the AMapNavi overlay and the last presenter overlay, so a route from either
     * source replaces one from the other.
     */
    private void clearRouteOverlays() {
        mainRouteOverlay.removeFromMap();
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    /**
     * Returns true only for code 0. Codes 27 and 32 also show the no-result toast; any other code
     * returns false without a message.
     */
    private boolean isRouteResultOk(int rCode) {
        boolean canOk = false;
        switch (rCode) {
            case 0:
                canOk = true;
                break;
            case 27:
                Toast.makeText(PoiNavigationActivity.this,
                        getResources().getString(R.string.navi_no_result),
                        Toast.LENGTH_SHORT).show();
                break;
            case 32:
                Toast.makeText(PoiNavigationActivity.this,
                        getResources().getString(R.string.navi_no_result),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return canOk;
    }

    // mode: 0 = walk, 1 = drive, 2 = bus
    private void showRouteDescription(int mode, int duration, int distance) {
        if (mode == 0) {
            naviDesTitle.setText(getResources().getString(R.string.navi_des_title_walk));
        }
        else if (mode == 1) {
            naviDesTitle.setText(getResources().getString(R.string.navi_des_title_drive));
        }
         else if (mode == 2) {
             naviDesTitle.setText(getResources().getString(R.string.navi_des_title_bus));
         }
        // A mode other than 0, 1 or 2 leaves the previous title in place and still updates the
        // time and distance text.
        naviDesContent.setText(TimeUtil.formatDuration(duration) + ", " + DistanceFormatter.formatDistance(distance));
    }

    /**
     * AMapNaviListener callbacks with empty bodies ignore their events. Only the route calculation
     * success and failure callbacks do anything.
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

    /**
     * Draws the path AMapNavi just calculated on mainRouteOverlay, after clearing any presenter
     * overlay. It shows the result card and hides the locate button, unless the result is
     * suppressed.
     */
    @Override
    public void onCalculateRouteSuccess() {
        if (!suppressRouting) {
            hideNaviDialog();
            AMapNaviPath naviPath = aMapNavi.getNaviPath();
            if (naviPath != null) {
                clearRouteOverlays();
                mainRouteOverlay.setRouteInfo(naviPath);
                mainRouteOverlay.addToMap();
                mainRouteOverlay.zoomToSpan();
                previewRouteOverlay.setRouteInfo(naviPath);
                resultCard.setVisibility(View.VISIBLE);
                locationButton.setVisibility(View.GONE);
                int time = naviPath.getAllTime();
                int distance = naviPath.getAllLength();
                // BUS has no case, so a bus mode leaves the card text from an earlier route.
                switch (routeMode) {
                    case DRVING:
                        showRouteDescription(1, time, distance);
                        break;
                    case WALKING:
                        showRouteDescription(0, time, distance);
                        break;
                }
            }
        }
    }

    /**
     * Closes the dialog even while suppressRouting is set, with no message to the user.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        hideNaviDialog();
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
