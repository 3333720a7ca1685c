package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.view.CngToolBar;

/**
 * 显示共享的位置
 */
public class SharedLocationActivity extends BaseLocationActivity {
    private boolean awaitingFirstFix = true;
    private CngToolBar titleBar;

    CngLocation location;
    private MapView mapView;
    private AMap aMap;
    private Marker selfMarker;
    Marker personMarker;

    @Override
    protected boolean needsLocation() {
        return false;
    }

    public static void launch(Context ctx, CngLocation location) {
        Intent intent = new Intent(ctx, SharedLocationActivity.class);
        intent.putExtra("location", location);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shared_location);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mapView.onDestroy();
    }

    @Override
    protected void initView() {
        titleBar = (CngToolBar) findViewById(R.id.title_bar);
        titleBar.setTitle("示例用户的共享位置");
        mapView = (MapView) findViewById(R.id.mapview);
    }

    @Override
    protected void initData() {
        location = getIntent().getParcelableExtra("location");
        setupMarkers();
    }

    private void setupMarkers() {
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        selfMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker1)));
        personMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.person_head_bk)));
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onLocationChanged(BDLocation location) {
        AMapLocation aLocation = LocationConverter.toAMapLocation(location);
        selfMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
        if(awaitingFirstFix) {
            awaitingFirstFix = false;
            moveCameraToBounds(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
        }
    }

    private void moveCameraToBounds(LatLng self) {
        LatLng person = new LatLng(location.latitude, location.longitude);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(person).include(self).build(), 5);
        aMap.animateCamera(update, 500, null);
        aMap.setOnCameraChangeListener(new SharedLocationCameraListener(this));
    }

    @Override
    public void onOrientationChanged(float rotateAngle) {

    }
}
