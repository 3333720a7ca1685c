/*
 * Shows one scenic area or one POI as a single marker on an AMap map, chosen by the "isScenic"
 * extra that start() puts on the Intent. initViews binds the map and its UI settings, then
 * initData reads the extras, picks marker icons by screen width and places the marker.
 * setListeners wires clicks and camera events, so aMap and toolBar must exist before initData and
 * setListeners run. Presenter and location callbacks are posted to the UI thread before they touch
 * the map. Lifecycle calls go to the MapView, and onDestroy drops the pending message 10001 that
 * addMarker schedules.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.listener.MapEventListener;
import com.drarinix.zhangtu.presenter.MapPresenter;
import com.drarinix.zhangtu.presenter.MapPresenterImpl;
import com.drarinix.zhangtu.presenter.ScenicMapPresenter;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.utils.MarkerManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SiglePoiMapActivity extends BaseMapActivity implements MapEventListener {
    /**
     * Map taken from mapView in initViews; it is null until then, which is why the lifecycle
     * methods check it.
     */
    AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    /**
     * Receives converted location updates from onBaiduLocation; it is built with a null scenic
     * first and rebuilt with the scenic when one is shown.
     */
    MapPresenter presenter;

    private LoadingDialog loadingDialog;
    Marker selectedMarker;
    Marker currentMarker;
    private MarkerManager markerManager;

    private CngToolBar toolBar;
    /**
     * Normal-size icon that addMarker sets on the marker, so initData chooses it before calling
     * addMarker.
     */
    BitmapDescriptor markerIcon;
    MarkerOptions markerOptions;
    /** Where the marker stands. */
    LatLng markerLatLng;

    /**
     * Loaded with markerIcon from the same asset set, one size step larger.
     */
    BitmapDescriptor markerIconLarge;

    boolean initialized = false;

    /**
     * Receives message 10001 from addMarker; onDestroy clears that message.
     */
    private Handler handler = new MapHandler(this);

    //当前地图显示的是否为景区（否则为单个 POI）
    private boolean isScenic = false;

    /**
     * Milliseconds bounceMarker waits before posting the first bounce step.
     */
    private final int animationDelay = 200;

    /**
     * One listener shared by the toolbar's left button and the location card.
     */
    View.OnClickListener clickListener = new ViewClickListener(this);


    /**
     * Only one of scenic or poi is read on the other side, depending on isScenic.
     */
    public static void start(Context context, Scenic scenic, boolean isScenic, Poi poi) {
        Intent intent = new Intent(context, SiglePoiMapActivity.class);
        intent.putExtra("scenic", scenic);
        intent.putExtra("isScenic", isScenic);
        intent.putExtra("poi", poi);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sigle_scenic_map_detail);
        // mapView is assigned in initViews, so the check skips the map's onCreate while the view
        // is not bound.
        if (mapView != null)
            mapView.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Location display is on while the screen is visible and off from onPause, so the user's
        // position is not drawn in the background.
        if (aMap != null)
            aMap.setMyLocationEnabled(true);
        if (mapView != null)
            mapView.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aMap != null)
            aMap.setMyLocationEnabled(false);
        if (mapView != null)
            mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending 10001 from addMarker so it is not delivered after the map is
        // destroyed.
        handler.removeMessages(10001);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected void setListeners() {
        toolBar.setLeftListener(clickListener);
        findViewById(R.id.cardView_location).setOnClickListener(clickListener);
        aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        aMap.setOnMarkerClickListener(new MarkerClickListener2(this));
    }


    @Override
    protected void initData() {
        // The dialog stays up until addMarker hides it; if the needed extra is missing the
        // activity finishes instead.
        showLoading();
        // The manager is bound to aMap, so initViews must have run first.
        markerManager = new MarkerManager(aMap);
        presenter = new MapPresenterImpl(this, null);
        // A missing flag defaults to true, so an Intent without it takes the scenic path and
        // finishes when there is no scenic extra.
        isScenic = getIntent().getBooleanExtra("isScenic", true);
        if (isScenic) {
            Scenic scenic = (Scenic) getIntent().getSerializableExtra("scenic");
            if (scenic != null) {

                // With a screen width of 1080 the icons end in "_90.png" and "_120.png"; at 720
                // they end in "_60.png" and "_90.png".
                if (AppContext.screenWidth > 1000) {
                    markerIcon = BitmapDescriptorFactory.fromAsset("scenic/" + scenic.scenic_type + "_90.png");
                    markerIconLarge = BitmapDescriptorFactory.fromAsset("scenic/" + scenic.scenic_type + "_120.png");
                } else {
                    markerIcon = BitmapDescriptorFactory.fromAsset("scenic/" + scenic.scenic_type + "_60.png");
                    markerIconLarge = BitmapDescriptorFactory.fromAsset("scenic/" + scenic.scenic_type + "_90.png");
                }

                // Replaces the scenic-less presenter built above; the POI branch keeps that one.
                presenter = new MapPresenterImpl(this, scenic);
                toolBar.setTitle(scenic.scenic_name);
                toolBar.setSubTitle(getString(R.string.str_scenic_address) + scenic.scenic_addr);
                addMarker(scenic.scenic_lat, scenic.scenic_lng);
            } else {
                finish();
            }
        } else {
            // POI mode keeps the presenter with a null scenic and builds the icon asset names from
            // the POI tag id, using the same width rule.
            Poi poi = (Poi) getIntent().getSerializableExtra("poi");
            if (poi != null) {
                if (AppContext.screenWidth > 1000) {
                    markerIcon = BitmapDescriptorFactory.fromAsset("tag/tag" + poi.poi_tag_id + "_90.png");
                    markerIconLarge = BitmapDescriptorFactory.fromAsset("tag/tag" + poi.poi_tag_id + "_120.png");
                } else {
                    markerIcon = BitmapDescriptorFactory.fromAsset("tag/tag" + poi.poi_tag_id + "_60.png");
                    markerIconLarge = BitmapDescriptorFactory.fromAsset("tag/tag" + poi.poi_tag_id + "_90.png");
                }

                toolBar.setTitle(poi.poi_name);
                toolBar.setSubTitle(getString(R.string.str_scenic_address) + poi.scenic_name);
                addMarker(poi.poi_lat, poi.poi_lng);
            } else {
                finish();
            }
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void initViews() {
        toolBar = (CngToolBar) findViewById(R.id.layout_scenic_title);
        loadingDialog = new LoadingDialog(this);
        mapView = (MapView) findViewById(R.id.mapView);
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        initUiSettings();
    }


    /**
     * Logo position 0; compass, scale bar and zoom buttons off; panning and pinch zoom stay on.
     */
    private void initUiSettings() {
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
    }

    /**
     * Drops a marker onto latLng: the start is the target's screen point raised 100 pixels, turned
     * back into a LatLng with the current projection. BounceRunnable is posted after
     * animationDelay on a local Handler, separate from the field one, so removeMessages in
     * onDestroy does not reach it.
     */
    void bounceMarker(final Marker marker, final LatLng latLng) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(latLng);
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final BounceInterpolator interpolator = new BounceInterpolator();
        handler.postDelayed(new BounceRunnable(this, start, interpolator, latLng, startLatLng, marker, handler), animationDelay);
    }


    @Override
    public void onLocation(AMapLocation location) {
        // The map work inside LocationRunnable is moved onto the UI thread whatever thread
        // delivers the callback.
        runOnUiThread(new LocationRunnable(this, location));
    }


    @Override
    public void moveCamera(LatLng location, float zoom) {
        runOnUiThread(new ZoomRunnable(this, location, zoom));
    }

    @Override
    public void fitBounds(LatLngBounds bounds) {

    }

    @Override
    public void onZoomChanged(final float zoom) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
            }
        });
    }

    @Override
    public void onCameraIdle() {
    }

    /** This screen has no recommend filter. */
    @Override
    public boolean isRecommendChecked() {
        return false;
    }

    @Override
    public void onRefreshStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }

    @Override
    public void onRefreshEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }


    /**
     * Both guards keep repeated calls from stacking or re-showing the dialog.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismissDialog(); // LoadingDialog.dismiss() does nothing
    }


    /**
     * The option list always holds one entry built from markerIcon, so the size check passes. The
     * position is kept in markerLatLng, the list goes to markerManager, message 10001 is scheduled
     * 500 ms later on the field handler, and the dialog opened in initData is closed.
     */
    public void addMarker(double lat, double lng) {
        ArrayList<MarkerOptions> options = new ArrayList<>();
        LatLng latLng = new LatLng(lat, lng);
        markerLatLng = latLng;
        markerOptions = new MarkerOptions().position(latLng)
                .draggable(false)
                .perspective(false)
                .icon(markerIcon);
        options.add(markerOptions);

        if (options.size() > 0) {
            markerManager.addMarkers(options);
            handler.sendEmptyMessageDelayed(10001, 500);
            hideLoading();
        }

    }

    @Override
    public void setZoom(float zoom) {
        runOnUiThread(new RotateRunnable(this, zoom));
    }

    public void onDataLoaded() {

    }

    public boolean isDetailVisible() {
        return false;
    }

    @Override
    public void showPois(List<Poi> pois) {

    }


    @Override
    public void onBaiduLocation(BDLocation location) {
        // Baidu fixes are converted to AMapLocation so the presenter handles a single location
        // type.
        AMapLocation aMapLocation = LocationConverter.toAMapLocation(location);
        presenter.onLocationChanged(aMapLocation);
    }

    @Override
    public void setLocationRotation(float angle) {
        // The angle is applied negated: an angle of 30 sets the location marker's rotation to -30.
        aMap.setMyLocationRotateAngle(-angle);
    }


}
