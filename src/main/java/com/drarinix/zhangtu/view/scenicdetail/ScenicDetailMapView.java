/*
 * Shows one location on an embedded AMap view that cannot be panned or zoomed, then swaps in a
 * screenshot image of it. showLocation places a marker, sets pendingScreenShot and animates the
 * camera. MapCameraListener sees the move finish and posts message 10001 to ScreenShotHandler
 * after 200 ms, which asks for a screenshot that ScreenShotListener puts into replaceImage. A
 * click on replaceImage hands canLocate to the presenter through MapClickListener. The host must
 * forward its lifecycle calls to createMap, resumeMap, pauseMap, saveMapState and destroyMap.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.PoiEditView;

public class ScenicDetailMapView extends RelativeLayout {
	private Context context;
	PoiEditView presenter;
	private MapView mapView;
	private AMap aMap;
	private Marker marker;
	
	ImageView replaceImage;

	ScreenShotHandler handler;
	/**
	 * Set by showLocation and cleared by MapCameraListener, so each showLocation yields at most
	 * one screenshot request.
	 */
	boolean pendingScreenShot = false;
	/**
	 * Last value passed to showLocation; it is read when replaceImage is clicked.
	 */
	boolean canLocate = true;
	
	public ScenicDetailMapView(Context context) {
		super(context);
		this.context = context;
		// initView must run before bindListeners, which needs replaceImage and aMap to exist.
		initView();
		createHandler();
		bindListeners();
	}

	public ScenicDetailMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		createHandler();
		bindListeners();
	}

	public ScenicDetailMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		createHandler();
		bindListeners();
	}
	public void setScenicDetailPresenter(PoiEditView presenter){
		this.presenter = presenter;
	}
	
	private void bindListeners(){
		replaceImage.setOnClickListener(new MapClickListener(this));
		aMap.setOnCameraChangeListener(new MapCameraListener(this));
	}
	private void createHandler(){
		handler = new ScreenShotHandler();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_map, this);
		replaceImage = (ImageView)view.findViewById(R.id.imageview_map_replace);
		mapView = (MapView) findViewById(R.id.scenicdetail_mapview);
		aMap = mapView.getMap();
		configUiSettings();
	}
	private void configUiSettings(){
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setLogoPosition(0);
		uiSettings.setCompassEnabled(false);
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		// With scroll and zoom gestures off, the camera in this view moves only through
		// showLocation's animateCamera.
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
	}
	public void createMap(Bundle savedInstanceState) {
		if(mapView != null){
			mapView.onCreate(savedInstanceState);
		}
	}
	public void resumeMap(){
		if(mapView != null){
			mapView.onResume();
		}
	}
	public void destroyMap(){
		// Pending screenshot messages are removed first because ScreenShotHandler calls aMap,
		// which is nulled below.
		handler.removeMessages(10001);
		if(mapView != null){
			mapView.onDestroy();
			// Nulling mapView and aMap turns later lifecycle calls and showLocation's map calls
			// into no-ops.
			mapView = null;
			aMap = null;
		}
	}
	public void pauseMap(){
		if(mapView != null){
			mapView.onPause();
		}
	}
	public void saveMapState(Bundle outState){
		if(mapView != null){
			mapView.onSaveInstanceState(outState);
		}
	}
	public void showLocation(final double lat, final double lon,boolean canLocate){
		this.canLocate = canLocate;
		// The previous marker is removed so only one location marker stays on the map.
		if (marker != null) {
			marker.remove();
			marker.destroy();
		}
		LatLng latLng = new LatLng(lat, lon);
		final MarkerOptions markerOptions = new MarkerOptions();
		
	    BitmapDescriptor markerBitmap;
	    // Screens of at least 1080 by 1920 get the larger icon asset; a 720 by 1280 screen gets
	    // the smaller one.
	    if(AppContext.scal_width>=1080&&AppContext.scal_height>=1920){
            markerBitmap = BitmapDescriptorFactory.fromAsset("tag/tag_location90.png");
        } else {
            markerBitmap = BitmapDescriptorFactory.fromAsset("tag/tag_location60.png");
        }
		markerOptions.position(latLng).draggable(false).perspective(false).icon(markerBitmap);
		if (aMap != null) {
			marker = aMap.addMarker(markerOptions);
		}
		
		// a screenshot of the map is taken once the camera has finished moving
		pendingScreenShot = true;
		if (aMap != null) {
			// Zoom level 16; the end of this animation is what triggers the screenshot.
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
		}
	}		

	class ScreenShotHandler extends Handler {
		final ScenicDetailMapView mapView = ScenicDetailMapView.this;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10001:
				// The listener reaches back to this view through the handler's mapView field.
				aMap.getMapScreenShot(new ScreenShotListener(this));
				break;
			default:
				break;
			}
		}

	}

}
