/*
 * Map screen that shows the points of interest of one scenic spot as AMap markers and lets the
 * user filter them by tag, open a card for a marker, and jump to a list view. Loading, location,
 * zoom and camera logic sit in a MapPresenter created from the Scenic in the intent; the presenter
 * calls back through the MapEventListener methods, and each callback is pushed onto the UI thread
 * as a task object holding this activity. markerPois is the shared record of which Poi each
 * visible Marker stands for, and it feeds both the marker cleanup and the list screen. initViews
 * must run before setListeners, because the listeners are attached to the map and views it finds.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.baidu.location.BDLocation;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.listener.MapEventListener;
import com.drarinix.zhangtu.presenter.MapPresenter;
import com.drarinix.zhangtu.presenter.MapPresenterImpl;
import com.drarinix.zhangtu.presenter.ScenicMapPresenter;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.utils.MapUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog;
import com.drarinix.zhangtu.view.MapPopPoiView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 目的地兴趣点地图页面
 */
public class PoiMapActivity extends BaseMapActivity implements View.OnClickListener, MapEventListener {

    CngToolBar toolBar;

    private MapView mapView;
    //地图工具
    AMap aMap;
    private UiSettings uiSettings;

    /**
     * Card shown for the tapped marker; showPoiPop disables it while it is being refilled.
     */
    MapPopPoiView popView;
    private RelativeLayout messageLayout;
    private TextView messageText;
    CheckBox recommendCheckBox;
    TextView recommendToast;

    //业务类
    MapPresenter presenter;

    //标记点
    Marker selectedMarker;
    Marker locationMarker;

    /**
     * Tag returned by the filter screen, or null when every point should show.
     */
    Tag selectedTag;

    LoadingDialog mapHelper;

    final int markerLimit = 200;

    //用于保存标记Marker和兴趣点的对应关系
    LinkedHashMap<Marker, Poi> markerPois = new LinkedHashMap<>();

    /**
     * The scenic is required; initData finishes the activity when it is missing.
     */
    public static void start(Context context, Scenic scenic) {
        Intent intent = new Intent(context, PoiMapActivity.class);
        intent.putExtra("scenic", scenic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_poi_map);
        // mapView is set only in initViews, so the check keeps onCreate from calling into a map
        // view that has not been found yet.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to get the activity lifecycle calls passed on, here and in the
        // overrides below.
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("tester", "poi onDestory");
        // The map is cleared before the view is destroyed, and both references are nulled so later
        // calls cannot reach a map that is gone.
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // Only the references are dropped here; the markers went away with aMap.clear above.
        markerPois.clear();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        MapUtils.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code used when the filter screen is opened from onClick.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The extra key must match the filter screen's spelling exactly; a null tag
                    // means the filter was cleared.
                    selectedTag = (Tag) data.getSerializableExtra("sigleselecttag");
                    //更新选择视图
                    if (selectedTag != null) {
                        messageLayout.setVisibility(View.VISIBLE);
                        // Slides the banner down from one full height above its place to 0 over
                        // 300 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(messageLayout, "translationY", -messageLayout.getHeight(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(300).start();

                        //文字
                        SpannableString string = new SpannableString("当前仅显示 " + selectedTag.tag_name + " 信息！");
                        // The span starts after the 6-character prefix and covers exactly the tag
                        // name, so a two-character name is coloured from index 6 to 8.
                        string.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_1cd1a6)), "当前仅显示 ".length(), "当前仅显示 ".length() + selectedTag.tag_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        messageText.setText(string);
                    } else {
                        messageLayout.setVisibility(View.GONE);
                    }

                    //数据变化
                    presenter.filterByTag(selectedTag);
                }
            }

        }
        // The superclass still gets every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        toolBar = (CngToolBar) findViewById(R.id.layout_scenic_title);
        mapView = (MapView) findViewById(R.id.mapView);
        // uiSettings has to come from aMap before configureMap runs, since configureMap only
        // writes to it.
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        configureMap();
        popView = (MapPopPoiView) findViewById(R.id.layout_poi_pop);
        messageLayout = (RelativeLayout) findViewById(R.id.layout_message);
        messageText = (TextView) findViewById(R.id.textView_message);
        recommendCheckBox = (CheckBox) findViewById(R.id.checkbox_recommand);
        recommendToast = (TextView) findViewById(R.id.textview_recommend_toast);
        mapHelper = new LoadingDialog(this);
    }

    private void configureMap() {
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // Users can pan and pinch-zoom, but rotation stays off so the map always points north.
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
    }

    @Override
    protected void initData() {
        Scenic scenic = (Scenic) getIntent().getSerializableExtra("scenic");
        if (scenic != null) {
            // The presenter is created only when a scenic arrived; otherwise it stays null and the
            // activity closes.
            presenter = new MapPresenterImpl(this, scenic);
            presenter.start();
            ((TextView) findViewById(R.id.toolbar_title)).setText(scenic.scenic_name);
        } else {
            finish();
        }
    }

    @Override
    protected void setListeners() {
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);
        findViewById(R.id.imageView_filter).setOnClickListener(this);
        findViewById(R.id.view_location).setOnClickListener(this);
        findViewById(R.id.textView_cancel).setOnClickListener(this);
        aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        recommendCheckBox.setOnCheckedChangeListener(new RecommendCheckListener(this));
    }

    /**
     * Works out a point 80 pixels above the marker on screen, turns it back into map coordinates,
     * and bounces between the two positions for 400 ms while the card is refilled for this poi.
     */
    void showPoiPop(final Poi poi, final Marker marker, final LatLng poiLatlng) {
        popView.setEnabled(false);
        Projection projection = aMap.getProjection();
        Point point = projection.toScreenLocation(poiLatlng);
        point.offset(0, -80);
        final LatLng movingLatLng = projection.fromScreenLocation(point);
        //移动动画

        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // This frame delay is static in the animation library, so it applies to every
        // ValueAnimator in the process, not just this one.
        ValueAnimator.setFrameDelay(16);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new BounceAnimListener(this, poiLatlng, movingLatLng, marker, poi));
        animator.setDuration(400).start();

        // A card still open for another point is closed first, or show would keep it.
        popView.hide();
        // The user's current location from the presenter goes along with the poi, so the card can
        // show information relative to it.
        popView.show(presenter.getMyLocation(), poi, marker);
        popView.setEnabled(true);
    }

    /**
     * Presenter callbacks may come from a thread other than the UI thread, so this and the
     * callbacks below each wrap their work in a task run by runOnUiThread.
     */
    @Override
    public void onLocation(AMapLocation location) {
        //定位逻辑
        runOnUiThread(new LocationTask(this, location));
    }

    @Override
    public void onZoomChanged(float zoom) {
        //缩放逻辑
        runOnUiThread(new ZoomTask(this, zoom));
    }

    @Override
    public void onCameraIdle() {
        runOnUiThread(new CameraIdleTask(this));
    }

    /**
     * Lets the presenter read the state of the recommend checkbox when it decides what to show.
     */
    @Override
    public boolean isRecommendChecked() {
        return recommendCheckBox.isChecked();
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void moveCamera(LatLng latLng, float zoom) {
        runOnUiThread(new CameraMoveTask(this, latLng, zoom));
    }

    @Override
    public void fitBounds(LatLngBounds bounds) {
        //调整边缘
        runOnUiThread(new FitBoundsTask(this, bounds));
    }

    @Override
    public void onRefreshStart() {
        runOnUiThread(new RefreshStartTask(this));
    }

    @Override
    public void onRefreshEnd() {
        runOnUiThread(new RefreshEndTask(this));
    }

    /**
     * Every marker is removed from the map and destroyed, and the map is cleared only after the
     * loop so the keySet is not changed while it is being iterated.
     */
    final void clearMarkers() {
        for (Marker marker : markerPois.keySet()) {
            marker.remove();
            marker.destroy();
        }
        markerPois.clear();
    }

    @Override
    public void showPois(final List<Poi> poiList) {
        //需在主线程中执行
        runOnUiThread(new ShowPoisTask(this, poiList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_filter:
                // The card is closed before the filter screen opens; the result comes back in
                // onActivityResult with code 1001.
                popView.hide();
                PoiFilter2Activity.luanch(this, 1001);
                break;
            case R.id.view_location:
                if (presenter != null) {
                    presenter.locate();
                }
                break;
            case R.id.layout_right_menu:
                popView.hide();
                // Collects the pois currently on the map in the order their markers were added,
                // because LinkedHashMap keeps insertion order.
                ArrayList<Poi> poiList = new ArrayList<>();
                for (Poi poi : markerPois.values()) {
                    poiList.add(poi);
                }
                NearbyListActivity.start(this, null, poiList);
                break;
            //取消选择
            case R.id.textView_cancel:
                // Clearing the tag hides the banner and asks the presenter to filter by null, the
                // same path used when the filter screen returns no tag.
                selectedTag = null;
                messageLayout.setVisibility(View.GONE);
                presenter.filterByTag(selectedTag);
                break;
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }

    @Override
    public void onBaiduLocation(BDLocation bdLocation) {
        // A Baidu fix is converted to an AMapLocation so the presenter handles it the same way as
        // an AMap location.
        AMapLocation location = LocationConverter.toAMapLocation(bdLocation);
        presenter.onLocationChanged(location);
    }

    /**
     * The zoom value is passed straight to the presenter.
     */
    @Override
    public void setZoom(float zoom) {
        presenter.setZoom(zoom);
    }

}
