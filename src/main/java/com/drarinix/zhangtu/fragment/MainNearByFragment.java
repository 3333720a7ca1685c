/*
 * Runs the home map screen: a ScenicMapView that shows scenic spots and footprints, follows the
 * user's location and heading, and reacts to account and favorite broadcasts. createView inflates
 * the layout, starts the map with the saved state and registers the receiver. initData creates the
 * presenter and loads footprints, and releaseViews undoes the registration, map and presenter. The
 * presenter reports through the MapPoiView methods, each of which queues a task through
 * runOnUiThreadSafe. Location and orientation updates from the base class go straight to the map.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Footprint;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.contract.MapPoiView;
import com.drarinix.zhangtu.presenter.ScenicMapPresenter;
import com.drarinix.zhangtu.presenter.ScenicMapPresenterImpl;
import com.drarinix.zhangtu.utils.LocationConverter;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.map.ScenicMapView;

import java.util.List;

//首页展示的地图
public class MainNearByFragment extends BaseLocationFragment implements MapPoiView {

	private CngToolBar toolBar;
	ScenicMapPresenter presenter;
	ScenicMapView mapView;
	/**
	 * Created with the fragment, registered in createView and unregistered in releaseViews, so
	 * those two calls must stay paired.
	 */
	private BroadcastReceiver sessionReceiver = new NearByAccountReceiver(this);

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_scenic_map, container, false);
		mapView = (ScenicMapView) contentView.findViewById(R.id.scenicMapView);
		// The map view receives onCreate with the saved state here, and onSaveInstanceState later
		// hands it the state to keep.
		mapView.onCreate(savedInstanceState);
		IntentFilter fliter = new IntentFilter();
		fliter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
		fliter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
		fliter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
		fliter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(sessionReceiver, fliter);
		return contentView;
	}

	@Override
	protected void onUserVisibilityChanged(boolean visible) {
		super.onUserVisibilityChanged(visible);
		// Visibility can change before createView has set mapView, hence the null check; the map
		// is resumed or paused along with the fragment's visibility.
		if (mapView != null) {
			if (visible) {
				mapView.onResume();
			} else {
				mapView.onPause();
			}
		}
	}

	@Override
	protected boolean shouldLazyLoad() {
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.saveState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 1001 that carries a ScenicFilter under scenicfilter
		// changes the map; the filter is applied first and the scenics are then reloaded with it.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data  != null) {
			ScenicFilter filter = (ScenicFilter) data.getSerializableExtra("scenicfilter");
			if (filter != null) {
				mapView.setScenicFilter(filter);
				refreshScenics();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initView(View contentView) {
		toolBar = (CngToolBar) contentView.findViewById(R.id.layout_scenic_title);
	}

	@Override
	protected void initData(View contentView) {
		presenter = new ScenicMapPresenterImpl(this);
		presenter.loadFootprints();
	}

	@Override
	protected void setListener(View contentView) {
		toolBar.setRightListener(new NearByScenicListClickListener(this));
		toolBar.setLeftListener(new NearBySearchClickListener(this));
		mapView.setMapDataChangeListener(new NearByMapListener(this));
	}

	@Override
	protected void releaseViews() {
		// The receiver is unregistered before the map is destroyed, so broadcasts stop reaching
		// it. The presenter is cleared and then nulled, so code that runs after this must not rely
		// on it.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(sessionReceiver);
		mapView.onDestroy();
		if (presenter != null) {
			presenter.clearScenics();
			presenter = null;
		}
	}


	@Override
	protected boolean isLocationRequired() {
		return true;
	}

	@Override
	public void onLocationChanged(BDLocation location) {
		// Updates are converted to AMapLocation for the map and dropped while the fragment is
		// hidden; orientation updates below are not filtered this way.
		if (!isHidden()) {
			AMapLocation amapLocation = LocationConverter.toAMapLocation(location);
			mapView.setLocation(amapLocation);
		}
	}

	@Override
	public void onOrientationChanged(float angle) {
		mapView.setSensorValue(angle);
	}

	@Override
	public void clearMarkers() {
		runOnUiThreadSafe(new NearByStartTask(this));
	}

	@Override
	public void showMarkers() {
		runOnUiThreadSafe(new NearByStopTask(this));
	}

	@Override
	public void setScenics(List<Scenic> scenics) {
		runOnUiThreadSafe(new NearByListTask(this, scenics));
	}

	@Override
	public void setFootprints(List<Footprint> citys) {
		runOnUiThreadSafe(new NearByAppendListTask(this, citys));
	}

	@Override
	public Context getContext() {
		// Returns the host activity, which is null while the fragment is detached; createView and
		// releaseViews use it to reach LocalBroadcastManager.
		return getActivity();
	}

	@Override
	public boolean isMapReady() {
		return mapView.isRecommendChecked();
	}

	public void refreshScenics() {
		runOnUiThreadSafe(new NearByReloadTask(this));
	}

	@Override
	public void addScenic(Scenic scenic) {
		runOnUiThreadSafe(new NearByScenicTask(this, scenic));
	}


	@Override
	public void resetMap() {
		runOnUiThreadSafe(new NearByRefreshTask(this));

	}

	@Override
	public LatLng getMapCenter() {
		// Built from the map's last known location; returns null until a location has been set, so
		// callers must handle null.
		AMapLocation location = mapView.getLocation();
		if (location != null) {
			return new LatLng(location.getLatitude(), location.getLongitude());
		}
		return null;
	}


}
