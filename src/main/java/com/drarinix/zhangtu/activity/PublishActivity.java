/*
 * Hosts a two-step publishing flow on an empty layout. A fresh start reads the entry point, place,
 * trip, activity and any existing record from the intent. Without data it shows
 * PublishPhotoFragment and loads the user's trip list; with data it goes straight to
 * PublishCommentFragment. The fragments read shared state (data, builder, trip, place, location
 * and trip list) through the IPublish getters, and most of that state is saved in
 * onSaveInstanceState and restored in onCreate. The first location fix is stored, reported to
 * registered LocationListeners, switched to low power and reverse geocoded, and the resolved
 * address fills the same CngLocation before listeners hear onAddressResolved.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.publish.IPublish;
import com.drarinix.zhangtu.bean.publish.PublishData;
import com.drarinix.zhangtu.bean.publish.PublishDataBuilder;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripResult;
import com.drarinix.zhangtu.fragment.publish.PublishCommentFragment;
import com.drarinix.zhangtu.fragment.publish.PublishPhotoFragment;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends LocationActivity implements
        GeocodeSearch.OnGeocodeSearchListener, IPublish {
    /**
     * Entry points. Only FROM_DETAILS and FROM_TRIP are tested here, and FROM_HOME is the default
     * when the intent has no "from:" extra.
     */
    public static final int FROM_HOME = 1;
    public static final int FROM_DETAILS = 2;
    public static final int FROM_ADD_PIC = 3;
    public static final int FROM_ACTIVITY = 5;
    public static final int FROM_TRIP = 4;
    private static final String TAG = PublishActivity.class.getSimpleName();
    /**
     * Data for the second step; null makes onCreate show the photo step.
     */
    public PublishData mData;
    public PublishDataBuilder mDataBuilder;
    public Trip mTrip;
    /**
     * Trip list from the server. It is null before any answer, while a request is in flight, and
     * when the user is logged out.
     */
    TripResult tripResult;
    /**
     * Set after the first fix is handled; later fixes are then ignored.
     */
    private boolean hasLocation;
    private BasePoi basePoi;
    private Record.Active activeRecord;
    private int from;
    /**
     * Created on the first registration; it may hold the same listener twice.
     */
    private List<LocationListener> locationListeners;
    private GeocodeSearch geocodeSearch;
    private CngLocation currentLocation;
    /**
     * True while one reverse geocode query is outstanding, so reverseGeocode starts no second one.
     */
    private boolean geocoding;
    /**
     * Counts retries over the life of this instance; onRegeocodeSearched stops after three.
     */
    private int retryCount;

    @Override
    protected boolean needsLocation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.empty);
        // Only a fresh start reads the intent and adds a fragment. On recreation the fragment
        // manager restores the shown fragment itself, so only the fields are read back.
        if (savedInstanceState == null) {
            initFromIntent();

            if (mData == null) {
                naviToFragment(null, PublishPhotoFragment.class, null);
                // 获取tripList

                requestTripList();
            } else {
                //初始化第二部发表
                naviToFragment(null, PublishCommentFragment.class, null);
            }
        } else {
            // These keys have no colon, unlike the intent keys, and must match the ones written in
            // onSaveInstanceState.
            from = savedInstanceState.getInt("from");
            hasLocation = savedInstanceState.getBoolean("location");
            basePoi = (BasePoi) savedInstanceState.getSerializable("poi");
            mData = savedInstanceState.getParcelable("data");
            mDataBuilder = savedInstanceState.getParcelable("databuilder");
            tripResult = (TripResult) savedInstanceState.getSerializable("trip");
            activeRecord = (Record.Active) savedInstanceState.getSerializable("active");
            currentLocation = savedInstanceState.getParcelable("current");
            mTrip = (Trip) savedInstanceState.getSerializable("pickedtrip");
            // A trip list still on its way went to the screen before the turn.
            if (mData == null && tripResult == null)
                requestTripList();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Geocode results for this search come back to onRegeocodeSearched.
        mDataBuilder = new PublishDataBuilder();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Seeds the location with the last known fix, when there is one, so getLocation can answer
        // before the first callback.
        if (LocationHelper.getInstance().getLastLocation() != null) {
            currentLocation = new CngLocation(LocationHelper.getInstance()
                    .getLastLocation());
        }
    }

    /**
     * Launch helpers put extras under keys ending in a colon, and initFromIntent reads the same
     * keys, so the two must change together. launchFromMain and launchWithData set no "from:" and
     * so count as FROM_HOME.
     */
    public static void launchFromDetails(Context context, BasePoi point) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("from:", FROM_DETAILS);
        intent.putExtra("poi:", point);
        context.startActivity(intent);
    }

    public static void launchFromActivity(Context context, Record.Active active) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("from:", FROM_ACTIVITY);
        intent.putExtra("activity:", active);
        context.startActivity(intent);
    }

    public static void launchFromMain(Context context) {
        context.startActivity(new Intent(context, PublishActivity.class));
    }

    public static void launchFromTrip(Context context, Trip trip) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("from:", FROM_TRIP);
        intent.putExtra("trip:", trip);
        context.startActivity(intent);
    }

    /**
     * 直接进行二部
     */
    public static void launchWithData(Context context, Record record) {
        // The record lets initFromIntent build mData, which sends onCreate straight to the comment
        // step.
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("data:", record);
        context.startActivity(intent);
    }

    @Override
    public boolean isFromDetails() {
        return from == FROM_DETAILS;
    }

    @Override
    public boolean isFromTrip() {
        return from == FROM_TRIP;
    }

    @Override
    public BasePoi getBasePoi() {
        return basePoi;
    }

    @Override
    public Trip getTrip() {
        return mTrip;
    }

    @Override
    public Record.Active getActivity() {
        return activeRecord;
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        int from = intent.getIntExtra("from:", FROM_HOME);
        Record.Active activity = (Record.Active) intent.getSerializableExtra("activity:");
        Record record = (Record) intent.getSerializableExtra("data:");
        // An explicit "activity:" extra wins; otherwise the record's own activity is used.
        if (activity == null && record != null) {
            activity = record.activity;
        }

        this.from = from;
        this.activeRecord = activity;

        // onCreate branches on what this returns; record is null for every helper except
        // launchWithData.
        mData = PublishData.makeFromRecord(record);
        mTrip = (Trip) intent.getSerializableExtra("trip:");
        basePoi = (BasePoi) intent.getSerializableExtra("poi:");
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Optional values are written only when present, so missing keys read back as null on
        // restore; from and the location flag are always written.
        super.onSaveInstanceState(outState);
        if (mData != null)
            outState.putParcelable("data", mData);
        if (mDataBuilder != null)
            outState.putParcelable("databuilder", mDataBuilder);
        outState.putInt("from", from);
        if (basePoi != null)
            outState.putSerializable("poi", basePoi);

        if (tripResult != null) {
            outState.putSerializable("trip", tripResult);
        }
        if (mTrip != null)
            outState.putSerializable("pickedtrip", mTrip);

        if (activeRecord != null) {
            outState.putSerializable("active", activeRecord);
        }

        outState.putBoolean("location", hasLocation);
        if (currentLocation != null)
            outState.putParcelable("current", currentLocation);
    }

    @Override
    public PublishData getData() {
        return mData;
    }

    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        logMessage("onLocationChanged:addr=" + bdLocation.getAddrStr());
        if (hasLocation) {
            LocationHelper.getInstance().setLowPowerMode();
            return;
        }
        // Reuses the CngLocation seeded in initData when there is one, so anything holding that
        // object from getLocation sees the new values.
        if (currentLocation == null)
            currentLocation = new CngLocation(bdLocation);
        else
            currentLocation.fromBDLocation(bdLocation);
        logMessage("mCurrentLocation=" + currentLocation);

        notifyLocationReceived();
        reverseGeocode();
        LocationHelper.getInstance().setLowPowerMode();
        hasLocation = true;
    }

    /**
     * Starts an asynchronous reverse geocode of currentLocation, whose answer reaches
     * onRegeocodeSearched. It does nothing without a location or while a query is pending.
     */
    private void reverseGeocode() {
        if (currentLocation != null && !geocoding) {
            geocoding = true;
            LatLonPoint point = new LatLonPoint(currentLocation.latitude,
                    currentLocation.longitude);
            // Coordinates go in as the AMAP type with a search radius of 100.
            RegeocodeQuery query = new RegeocodeQuery(
                    point, 100, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void resetOptions(LocationClientOption option) {
        if (option == null) return;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setOpenGps(true);
        option.setAddrType("details");
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
    }

    @Override
    public void registerLocationListener(LocationListener listener) {
        if (locationListeners == null)
            locationListeners = new ArrayList<LocationListener>();

        locationListeners.add(listener);
    }

    @Override
    public void unregisterLocationListener(LocationListener listener) {
        // Removes one entry per call, so a listener registered twice needs two calls.
        if (locationListeners != null && locationListeners.contains(listener))
            locationListeners.remove(listener);
    }

    private void notifyLocationReceived() {
        if (locationListeners != null) {
            // Iterates the live list, so a listener must not register or unregister from inside
            // its callback.
            for (LocationListener listener : locationListeners) {
                listener.onLocationReceived();
            }
        }
    }

    @Override
    public void requestTripList() {
        // Runs only for logged-in users. tripResult is cleared first so getTripResult reads null
        // until TripLoadCallback answers; when logged out, nothing changes.
        if (AppContext.isLogin()) {
            tripResult = null;
            BaseApi.getTripList(SharedPreferencesUtil.getInstance().getUid(), "triplist",
                    new TripLoadCallback(this));
        }
    }

    /**
     * Package-visible, so other classes in this package can fan out an onLocationUpdated to the
     * listeners.
     */
    final void notifyLocationUpdated() {
        if (locationListeners != null) {
            for (LocationListener listener : locationListeners) {
                listener.onLocationUpdated();
            }
        }
    }

    private void notifyAddressResolved() {
        if (locationListeners != null) {
            for (LocationListener listener : locationListeners) {
                listener.onAddressResolved();
            }
        }
    }

    @Override
    public CngLocation getLocation() {
        return currentLocation;
    }

    @Override
    public PublishDataBuilder getDataBuilder() {
        return mDataBuilder;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        // Cleared first so the retry at the end of this method can start a new query.
        geocoding = false;
        switch (errorCode) {
            case 0:
                // A success needs a formatted address. City, code, district and province are then
                // copied onto currentLocation, listeners hear onAddressResolved, and the method
                // returns without retrying.
                if (regeocodeResult != null &&
                        regeocodeResult.getRegeocodeAddress() != null &&
                        regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    logMessage(formatAddress);
                    if (currentLocation != null) {
                        currentLocation.addr = formatAddress;
                        currentLocation.city = regeocodeResult.getRegeocodeAddress().getCity();
                        currentLocation.cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                        currentLocation.district = regeocodeResult.getRegeocodeAddress().getDistrict();
                        currentLocation.province = regeocodeResult.getRegeocodeAddress().getProvince();
                        notifyAddressResolved();
                        return;
                    }
                } else {
                    logMessage("onRegeocode:no result");
                }
                break;
            // Each non-zero code only picks a log message. Every error code, like a success with
            // no address or with no currentLocation, falls through to the retry below.
            case 27:
                logMessage("onRegeocode:error network");
                break;
            case 32:
                logMessage("onRegeocode:error key");
                break;
            default:
                logMessage("onRegeocode:error other");
                break;
        }
        // With post-increment the counts 0, 1 and 2 pass, so at most three retries follow the
        // first query over the life of the activity.
        if (retryCount++ < 3)
            reverseGeocode();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onOrientationChanged(float v) {

    }

    @Override
    public TripResult getTripResult() {
        return tripResult;
    }

    @Override
    public void refreshPics(Photo photo) {

        // The comment step is found with its class name as tag. If it is not present, the photo is
        // dropped, because unlike refreshTrip nothing is stored here.
        PublishCommentFragment fragment = (PublishCommentFragment) getSupportFragmentManager()
                .findFragmentByTag(PublishCommentFragment.class.getName());
        if (fragment != null) fragment.setPhoto(photo);
    }

    @Override
    public void refreshTrip(Trip trip) {
        mTrip = trip; // the trip picked, which the step takes again when it is made again
        PublishCommentFragment fragment = (PublishCommentFragment) getSupportFragmentManager()
                .findFragmentByTag(PublishCommentFragment.class.getName());
        if (fragment != null) fragment.setTrip(trip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to super, which still forwards results to fragments that started requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logMessage(String msg) {
    }

    /**
     * Callbacks from this activity: onLocationReceived and then onAddressResolved follow the first
     * fix, and onLocationUpdated is sent by notifyLocationUpdated.
     */
    public interface LocationListener {
        void onLocationUpdated();

        void onLocationReceived();

        void onAddressResolved();
    }
}
