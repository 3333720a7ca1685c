/*
 * Shows a destination on a map and, in auto-navigation mode, plans and draws a route from the
 * user's location to it. Location fixes come into onLocationChanged, which moves the location
 * marker and, on each fix, may choose a route mode through updateRouteMode. That choice either
 * starts a walking search at once or first fetches scenic POIs near the destination. NaviPresenter
 * runs the route searches and returns results to onGetRouteResult, which draws the first path as
 * an overlay with a summary. Picking an external map app goes through NaviSelectedFragment and
 * comes back in onMapSelected.
 */
package com.drarinix.zhangtu.navi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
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
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.location.BDLocation;
import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.ApiService;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.PoiListData;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BaseLocationActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.DurationFormat;
import com.drarinix.zhangtu.utils.IconCache;
import com.drarinix.zhangtu.utils.LocationUtils;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.util.ArrayList;

/**
 * 导航显示页面
 */
public class PoiNavigationActivity extends BaseLocationActivity
        implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        NaviSelectedFragment.OnMapSelectedListener, NaviView {

    /**
     * Opens the screen in auto-navigation mode; the three-argument form can open it in plain
     * location-display mode instead.
     */
    public static void launcher(Context context, LatLngName destination) {
        launcher(context, destination, true);
    }

    public static void launcher(Context context, LatLngName destination, boolean autoNavi) {
        Intent intent = new Intent(context, PoiNavigationActivity.class);
        intent.putExtra(":LATLNG", destination);
        intent.putExtra(":IS_AUTO_NAVI", autoNavi);
        context.startActivity(intent);
    }

    /**
     * Static, so its value is shared by every instance of this activity; while it is true, route
     * results clear the old overlays but draw nothing.
     */
    static boolean routeBusy = false;

    public enum RouteMode {
        DRVING,
        BUS,
        WALKING
    }

    private DrivingRouteOverlay drivingOverlay;
    private WalkRouteOverlay walkOverlay;
    LatLngName destination;
    AMapLocation currentLocation;
    private Marker locationMarker;
    private BusRouteOverlay busOverlay;
    NaviPresenter presenter;
    private MapView mapView;
    private View naviLayout;
    AMap aMap;
    private View beginNaviButton;
    private TextView summaryText;
    private TextView addressText;
    private TextView titleText;
    private ImageView locationNaviImage;

    private RadioGroup routeGroup;
    private ImageView poiImage;

    /**
     * Cleared after the first location fix, so the camera moves to the destination only once.
     */
    private boolean firstLocation = true;
    /**
     * Cleared once updateRouteMode has chosen between walking and a POI fetch, so that choice is
     * made at most once.
     */
    private boolean firstRoute = true;
    private boolean autoNavi;
    /**
     * Static, so a newer instance replaces the dialog that an older one stored here.
     */
    static LoadingDialog2 naviTipDialog;
    private float orientation;

    RouteMode routeMode = RouteMode.WALKING;
    View locationContainer;

    CngToolBar toolBar;
    private View locationButton;
    /**
     * Starts at 0, so the first updateRouteMode call always runs the scenic-area check; after that
     * the check runs at most once per 60000 ms.
     */
    private long lastRouteCheckTime;
    private rx.Subscriber<PoiListData> poiSubscription;

    /**
     * One shared handler for all instances; message 0 is the pending auto-dismiss timer for the
     * navigation tip.
     */
    private final static Handler dialogHandler = new DismissHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the layout is set, so destination and autoNavi are ready
        // before the later setup steps use them.
        readArguments(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        outState.putParcelable("latlng", destination);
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

    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        Logger.log("PoiNavigationActivityonLocationChanged:" + bdLocation.getLatitude() + ","
                + bdLocation.getLongitude() + " " + bdLocation.getDirection());

        // The fix is converted to the map SDK's location type and given to the presenter first;
        // the bearing from the last orientation reading is set on it afterwards.
        currentLocation = LocationUtils.toAMapLocation(bdLocation);
        presenter.setLocation(currentLocation);
        currentLocation.setBearing(orientation);

        // The location marker is created on the first fix only and moved on later fixes; the
        // centre anchor and flat setting let it spin in place when onOrientationChanged rotates
        // it.
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.location_marker_2)))
                    .anchor(0.5f, 0.5f)
                    .setFlat(true));
        }

        locationMarker.setPosition(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        if (firstLocation) {
            zoomToBounds();
            firstLocation = false;
        }

        // This runs on every fix in auto mode, but updateRouteMode limits its own work through its
        // 60-second check and its firstRoute flag.
        if (autoNavi) {
            updateRouteMode();
        }
    }

    private void zoomToBounds() {
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        if (currentLocation != null) {
            boundBuilder.include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
        if (destination != null) {
            boundBuilder.include(new LatLng(destination.lat, destination.lng));
        }

        CameraPosition.Builder camBuilder = CameraPosition.builder();
        // The camera is centred on the destination at zoom 11 and the move animates over 300 ms;
        // destination must be non-null here, which initData ensures before any fix can arrive.
        camBuilder.zoom(11).target(new LatLng(destination.lat, destination.lng));
        CameraUpdate camUpdate = CameraUpdateFactory.newCameraPosition(camBuilder.build());
        aMap.animateCamera(camUpdate, 300, null);
    }

    private void setRouteModesEnabled(boolean isRedline) {
        // 设置路线模式RadioButton是否可用及选中
        int count = routeGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = routeGroup.getChildAt(i);
            // With false, every button is disabled except walking; with true, all of them are
            // enabled.
            view.setEnabled(isRedline || (view.getId() == R.id.radio_walk));
        }
        int checkedId = routeGroup.getCheckedRadioButtonId();
        // When modes are restricted and walking is not the current choice, the car button is
        // checked; setChecked notifies the group's check-change listener set in setListener.
        if (!isRedline && checkedId != R.id.radio_walk) {
            RadioButton carButton = (RadioButton) routeGroup.findViewById(R.id.radio_car);
            carButton.setChecked(true);
        }
    }

    /**
     * 根据附近Poi中最近的tag为4的点与当前位置的距离选择路线模式：2KM以内步行，否则驾车
     *
     * @param poiListData Poi列表对象信息
     */
    public void handleNavPoi(PoiListData poiListData) {
        Poi targetEntrance = null;
        Poi scenicEntrance = null;
        int scenicDistance = Integer.MAX_VALUE;

        if (poiListData != null) {
            // currentLocation must already be set, since it is read without a null check;
            // updateRouteMode only goes this way when it has a location.
            LatLng latLng1 = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            int distance = Integer.MAX_VALUE;

            for (Poi poi : poiListData.poiList) {
                LatLng latLng2 = new LatLng(poi.poiLat, poi.poiLng);
                int d = (int) AMapUtils.calculateLineDistance(latLng1, latLng2);
                // Among POIs tagged "4", the one nearest the current position in straight-line
                // metres becomes the scenic entrance.
                if ("4".equals(poi.poiTagId)) {
                    if (d < scenicDistance) {
                        scenicEntrance = poi;
                        scenicDistance = d;
                    }
                } else if ("5".equals(poi.poiTagId)) {
                    if (d < distance) {
                        targetEntrance = poi;
                        distance = d;
                    }
                }
            }
        }

        if (targetEntrance == null) {
            targetEntrance = new Poi();
            targetEntrance.poiLat = destination.lat;
            targetEntrance.poiLng = destination.lng;
        }

        // With no tag-4 POI, or no data at all, the destination's own coordinates stand in for the
        // entrance, so the distance test below always has a point.
        if (scenicEntrance == null) {
            scenicEntrance = new Poi();
            scenicEntrance.poiLat = destination.lat;
            scenicEntrance.poiLng = destination.lng;
        }

        LatLng locationLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        LatLng entranceLatLng = new LatLng(scenicEntrance.poiLat, scenicEntrance.poiLng);
        int distance = (int) AMapUtils.calculateLineDistance(locationLatLng, entranceLatLng);
        // For example, an entrance 1500 m away starts a walking search, while one 2500 m away
        // checks the car button instead of starting a search here.
        if (distance < 2000) {
            presenter.searchRoute(RouteMode.WALKING);
        } else {
            RadioButton carButton = (RadioButton) routeGroup.findViewById(R.id.radio_car);
            carButton.setChecked(true);
        }
    }

    private void loadNearbyPois() {
        // Any earlier request is unsubscribed first, so only the newest POI response reaches the
        // screen.
        if (poiSubscription != null) {
            poiSubscription.unsubscribe();
        }
        poiSubscription = new PoiSubscriber(this);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where views can be updated.
        ApiService.getInstance().getScenicPoiList(destination.id).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(poiSubscription);
    }

    private void resetToWalking() {
        // The search starts before routeMode is updated, so routeMode still holds the old mode
        // while searchRoute runs.
        presenter.searchRoute(RouteMode.WALKING);
        routeMode = RouteMode.WALKING;
    }

    @Override
    public void onOrientationChanged(float orientation) {
        this.orientation = orientation;
        if (locationMarker != null) {
            // The angle is negated so the marker turns against the heading value that is reported.
            locationMarker.setRotateAngle(-orientation);
        }
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.title_bar);
        mapView = (MapView) findViewById(R.id.mapView);
        routeGroup = (RadioGroup) findViewById(R.id.radio_group_route);
        summaryText = (TextView) findViewById(R.id.txt_navi_des_content);
        titleText = (TextView) findViewById(R.id.txt_navi_des_title);
        locationButton = findViewById(R.id.img_location);
        beginNaviButton = findViewById(R.id.linear_begin_navi);
        naviLayout = findViewById(R.id.cardview_result);
        locationContainer = findViewById(R.id.location_container);
        addressText = (TextView) findViewById(R.id.txt_location_addr);
        locationNaviImage = (ImageView) findViewById(R.id.img_location_navi);
        poiImage = (ImageView) findViewById(R.id.image_poi);
    }

    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra(":LATLNG")) {
                    destination = intent.getParcelableExtra(":LATLNG");
                }
                // The flag defaults to true when the intent does not carry it.
                autoNavi = intent.getBooleanExtra(":IS_AUTO_NAVI", true);
            }
        } else {
            // On restore, only the destination is read back; autoNavi is not saved, so it keeps
            // its field default of false.
            destination = savedInstanceState.getParcelable("latlng");
        }
    }

    @Override
    protected void initData() {
        // A missing or invalid destination closes the screen, so the code after this return may
        // treat destination as non-null.
        if (!isValidLocation(destination)) {
            ToastUtils.show(R.string.navi_failed);
            finish();
            return;
        }
        naviTipDialog = new LoadingDialog2(this);
        if (!TextUtils.isEmpty(destination.name)) {
        }

        Bitmap bitmap = null;
        // Type 1 picks a POI type icon and type 2 a tag icon, both keyed by typeOrTag; any other
        // type leaves the image unchanged.
        if (destination.type == 1) {
            bitmap = IconCache.getInstance().getPoiTypeIcon(destination.typeOrTag);
        } else if (destination.type == 2) {
            bitmap = IconCache.getInstance().getPoiTagIcon(destination.typeOrTag);
        }

        if (bitmap != null) {
            poiImage.setImageBitmap(bitmap);
        }

        // The presenter must exist before any location fix arrives, because onLocationChanged
        // calls it with no null check.
        presenter = new NaviPresenter(this, this);
        presenter.setDestination(destination);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.addMarker(new MarkerOptions()
                .title(destination.name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red))
                .position(new LatLng(destination.lat, destination.lng)));

        // Auto mode shows the tip dialog and limits choices to walking until a scenic check runs;
        // plain mode hides the route views and shows the address panel instead.
        if (autoNavi) {
            showNaviTip();
            toolBar.setTitle(getString(R.string.title_navigation));
            setRouteModesEnabled(false);
        } else {
            hideNaviViews();
            toolBar.setTitle(getString(R.string.location_title));
            locationContainer.setVisibility(View.VISIBLE);

            if (destination != null) {
                addressText.setText(destination.addr);
            }
        }
        toolBar.setLeftImageView(R.drawable.icon_back);
    }

    private boolean isValidLocation(LatLngName destination) {
        return destination != null && LocationUtils.isValidLatLng(destination.lat, destination.lng);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable("latlng", destination);
    }

    @Override
    protected void setListener() {
        aMap.setOnMarkerClickListener(this);
        toolBar.setRightListener(new ToolBarRightListener(this));
        toolBar.setLeftListener(new ToolBarLeftListener(this));
        routeGroup.setOnCheckedChangeListener(new RouteModeCheckListener(this));
        locationButton.setOnClickListener(new LocationButtonListener(this));
        beginNaviButton.setOnClickListener(new BeginNaviListener(this));
        locationNaviImage.setOnClickListener(new NaviIconListener(this));
    }

    final void updateRouteMode() {
        if (currentLocation != null) {
            boolean redLine = false;
            // redLine stays false unless the 60-second window has passed on this call, so later
            // calls inside the window never disable any modes.
            if (System.currentTimeMillis() - lastRouteCheckTime > 60000) {
                redLine = destination.isInScenic(currentLocation);
                setRouteModesEnabled(!redLine);
                lastRouteCheckTime = System.currentTimeMillis();
            }
            // Walking or a POI fetch is chosen only on the first route.
            if (firstRoute) {
                // Walking is chosen at once when the user is inside the destination's scenic area
                // or the destination has no id to fetch POIs with; otherwise the POI fetch runs.
                if (redLine || TextUtils.isEmpty(destination.id)) {
                    resetToWalking();
                } else {
                    loadNearbyPois();
                }
                firstRoute = false;
            }
        }
    }

    private void hideNaviViews() {
        naviLayout.setVisibility(View.GONE);
        routeGroup.setVisibility(View.GONE);
    }

    final void showRouteGroup() {
        routeGroup.setVisibility(View.VISIBLE);
    }

    final void showNaviTip() {
        naviTipDialog.show();
        // Any pending timer is removed before a new one is posted, so repeated calls restart the
        // 8000 ms delay instead of stacking messages.
        if (dialogHandler.hasMessages(0)) {
            dialogHandler.removeMessages(0);
        }
        dialogHandler.sendEmptyMessageDelayed(0, 8000);
    }

    private void hideNaviTip() {
        // The timer is cancelled so that no later message 0 is left pending for a dialog that has
        // already been closed here.
        if (dialogHandler.hasMessages(0)) {
            dialogHandler.removeMessages(0);
        }
        naviTipDialog.dismiss();
    }

    final void stopNavi() {
        presenter.stopNavi();
    }

    @Override
    public void onGetRouteResult(RouteResult routeResult, int resultCode) {
        Logger.log("PoiNavigationActivityonGetRouteResult:code=" + resultCode + routeBusy);

        // Old overlays and the tip are cleared first, so every result, even a failed one, leaves
        // the map without an earlier route.
        removeOverlays();
        hideNaviTip();
        if (routeBusy) {
        } else if (routeResult == null || !isSuccessCode(resultCode)) {
            Toast.makeText(this, getResources().getString(R.string.navi_no_result), Toast.LENGTH_SHORT).show();
        } else {
            naviLayout.setVisibility(View.VISIBLE);

            locationButton.setVisibility(View.GONE);
            if (routeResult instanceof WalkRouteResult) {
                WalkRouteResult result = (WalkRouteResult) routeResult;
                // Only the first path of a result is drawn, and its span sets the camera; an empty
                // path list shows the no-result toast instead.
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    WalkPath path = result.getPaths().get(0);
                    walkOverlay = new WalkRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
                    walkOverlay.addToMap();
                    walkOverlay.zoomToSpan();
                    showSummary(0, (int) path.getDuration(), (int) path.getDistance());
                } else {
                    Toast.makeText(this, getResources().getString(R.string.navi_no_result), Toast.LENGTH_SHORT).show();
                }
            } else if (routeResult instanceof DriveRouteResult) {
                DriveRouteResult result = (DriveRouteResult) routeResult;
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    DrivePath path = result.getPaths().get(0);
                    drivingOverlay = new DrivingRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
                    drivingOverlay.addToMap();
                    drivingOverlay.zoomToSpan();
                    showSummary(1, (int) path.getDuration(), (int) path.getDistance());
                } else {
                    Toast.makeText(this, getResources().getString(R.string.navi_no_result), Toast.LENGTH_SHORT).show();
                }
            } else if (routeResult instanceof BusRouteResult) {
                BusRouteResult result = (BusRouteResult) routeResult;
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    BusPath path = result.getPaths().get(0);
                    busOverlay = new BusRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
                    busOverlay.addToMap();
                    busOverlay.zoomToSpan();
                    showSummary(2, (int) path.getDuration(), (int) path.getDistance());
                } else {
                    Toast.makeText(this, getResources().getString(R.string.navi_no_result), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void showMapSelectedDialog(ArrayList<NaviModel.NaviEntry> entries) {
        Bundle args = new Bundle();
        // The "maps" key is the one NaviSelectedFragment reads in loadArguments; the picker is
        // added over the whole content view, not shown as a dialog window.
        args.putParcelableArrayList("maps", entries);
        NaviSelectedFragment naviSelectedDialogFragment = NaviSelectedFragment.newInstance(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, naviSelectedDialogFragment).commit();
    }

    private void removeOverlays() {
        if (walkOverlay != null) {
            walkOverlay.removeFromMap();
        }
        if (drivingOverlay != null) {
            drivingOverlay.removeFromMap();
        }
        if (busOverlay != null) {
            busOverlay.removeFromMap();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private boolean isSuccessCode(int rCode) {
        boolean availableFlag = false;
        switch (rCode) {
            case 1000:
                availableFlag = true;
                break;
            default:
                break;
        }
        return availableFlag;
    }

    /**
     * @param type        0:步行;1:驾车;2:公交;
     * @param timeInSecs  预计时间 (秒)
     * @param disInMeters 路程长度 (米)
     */
    private void showSummary(int type, int timeInSecs, int disInMeters) {
        titleText.setText(destination != null && !TextUtils.isEmpty(destination.name) ? destination.name : "");
        // The distance in metres and the time in seconds are formatted by the helper classes; the
        // type argument does not change the text.
        summaryText.setText("全程预计：" + DistanceFormatter.formatDistance(disInMeters) + "  " + DurationFormat.format((long) timeInSecs));
    }

    @Override
    public void onMapSelected(NaviModel.NaviEntry naviEntry) {
        // Called by the picker when a map row is tapped; the route mode in effect at that moment
        // is passed along with the chosen app and the destination.
        presenter.navigate(naviEntry, destination, routeMode);
    }
}
