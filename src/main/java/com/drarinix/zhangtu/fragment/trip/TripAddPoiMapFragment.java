/*
 * Shows a trip's points of interest as markers on an AMap map, with a paged pop-up view listing
 * them. initData reads the pois and a "from" type from the arguments, sets the title and fills the
 * pop-up, then loadMarkers preloads both marker icons for each poi on a background thread. When
 * done it messages MapHandler, which adds the markers and fits the camera on the handler's thread.
 * Marker taps open the pop-up page of the same index and move the camera, so markers must stay in
 * pois order. From type 4 also shows and rotates the current location marker.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.fragment.BaseLocationFragment;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.MarkerIconCache;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.map.MapPopView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TripAddPoiMapFragment extends BaseLocationFragment
        implements AMap.OnMarkerClickListener {

    // UI
    private MapView                    mapView;
    private AMap                       map;
    private MapPopView                 popView;
    private CngToolBar                 toolBar;

    /**
     * Points shown on the map; markers, pop-up pages and selectedPosition all use indexes into
     * this list.
     */
    List< TripPoiListData.TripPoi >    pois;
    ArrayList< Marker >                markers;
    private Marker                     locationMarker;

    private ExecutorService            executor;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * messages sent from the preload thread are handled there.
     */
    private MapHandler                 messageHandler = new MapHandler();

    // where the fragment was opened from
    private int                        fromType = 1;
    int                                lastIndex;
    int selectedPosition;
    boolean                            autoCenter = true;


    @Override
    protected View createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View window = inflater.inflate( R.layout.fragment_trip_add_poi, container, false );
        mapView = ( MapView ) window.findViewById( R.id.mapview_trip );
        // MapView needs the fragment lifecycle forwarded: onCreate here, then onResume, onPause,
        // onDestroy and onSaveInstanceState below.
        mapView.onCreate( savedInstanceState );
        return window;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected boolean isLocationRequired() {
        return fromType == 4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the marker icons cached by the preload before the map is destroyed.
        MarkerIconCache.clearMarkerIcons();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState ) {
        super.onSaveInstanceState( savedInstanceState );
        mapView.onSaveInstanceState( savedInstanceState );
    }

    // View init
    @Override
    protected void initView( View view ) {
        popView = ( MapPopView ) view.findViewById(R.id.mappopview);
        toolBar = ( CngToolBar ) view.findViewById(R.id.title_bar);
        setupMap();
    }

    // setUp for map view
    private void setupMap() {
        map = mapView.getMap();
        final UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled( false );
        settings.setCompassEnabled( true );
    }

    @Override
    protected void initData( View view ) {
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            pois = ( List< TripPoiListData.TripPoi > ) bundle
                    .getSerializable( "poi" );
            // Bundle.getInt returns 0 when "from" is missing, which replaces the default of 1 and
            // selects no title.
            fromType = bundle.getInt( "from" );
        }
        if ( fromType == 2 ) {
            toolBar.setTitle( getString( R.string.best_scenic ) );
        }
        else if ( fromType == 3 ) {
            toolBar.setTitle( getString( R.string.best_month_map ) );
        }
        else if ( fromType == 4 ) {
            toolBar.setTitle( getString( R.string.nearby_map ) );
        }

        // With no pois the pop-up is hidden and no markers or icon preload start.
        if ( pois != null && !pois.isEmpty() ) {
            List mapPois = new ArrayList<>();
            for ( int i = 0; i < pois.size(); i++ ) {
                // Each poi becomes a base poi in the same order, keeping pop-up page indexes equal
                // to pois indexes.
                mapPois.add( pois.get( i ).toBasePoi() );
            }
            popView.setData( mapPois );
            popView.showPage( 0 );
            loadMarkers();
        }
        else {
            popView.hide();
        }
    }

    /**
     * Returns the normal and checked icon asset paths for a poi: item type 1 uses "scenic/" plus
     * the tag, type 2 uses "tag/tag" plus the tag (tag 5 gives "tag/tag5" plus the suffix), other
     * types use tag16; a null poi gives null.
     */
    String[] buildIconPaths( TripPoiListData.TripPoi poi) {
        String[] paths = null;
        if (poi != null) {
            paths = new String[2];
            if ( poi.getItemType() == 1 ) {
                paths[0] = "scenic/" + poi.tag + AppContext.marker_normal_icon_str;
                paths[1] = "scenic/" + poi.tag + AppContext.marker_checked_icon_str;
            }
            else if ( poi.getItemType() == 2 ) {
                paths[0] = "tag/tag" + poi.tag + AppContext.marker_normal_icon_str;
                paths[1] = "tag/tag" + poi.tag + AppContext.marker_checked_icon_str;
            }
            else {
                paths[0] = "tag/tag16" + AppContext.marker_normal_icon_str;
                paths[1] = "tag/tag16" + AppContext.marker_checked_icon_str;
            }
        }
        return paths;
    }

    private void loadMarkers() {
        markers = new ArrayList<>();
        // A new single-thread executor per call; shutdown right after execute still lets the
        // queued preload finish, and the thread then ends.
        executor = Executors.newSingleThreadExecutor();
        executor.execute( new IconPreloadRunnable() );
        executor.shutdown();
    }

    @Override
    protected void setListener( View view ) {
        toolBar.setLeftListener( new TripAddPoiMapClickListener( this ) );
        popView.setOnItemCheckedListener( new MapPopViewListener(this));
        map.setOnMarkerClickListener( this );
    }

    void moveToPoi( int position ) {
        if ( map != null ) {
            selectedPosition = position;
            TripPoiListData.TripPoi poi = pois.get( position );
            // A latitude or longitude of exactly 0 is treated as no position, so the camera stays
            // put.
            if (poi.getItemLat() != 0 && poi.getItemLng() != 0) {
                // 当前的Zoom
                float zoom = map.getCameraPosition().zoom;
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                        new LatLng( poi.getItemLat(), poi.getItemLng() ), zoom );
                map.animateCamera( update, 300, null );
            }
        }
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public boolean onMarkerClick( Marker marker ) {
        // The marker's index in markers is taken as the poi index, valid only because markers were
        // added in pois order.
        int index = markers != null ? markers.indexOf( marker ) : -1;
        if ( index > -1 ) {
            popView.showPage( index );
            moveToPoi( index );
        }
        // Returning true marks every marker click as handled, including ones not found in markers.
        return true;
    }

    @Override
    public void onLocationChanged( BDLocation location ) {
        // Outside the nearby view the location is not shown, so location updates are switched to
        // low-power mode.
        if ( fromType != 4 ) {
            LocationHelper.getInstance().setLowPowerMode();
        }
        else {
            // The location marker is created once on the first fix and later fixes only move it.
            if ( locationMarker == null ) {
                locationMarker = map.addMarker( new MarkerOptions()
                        .icon( BitmapDescriptorFactory.fromBitmap( BitmapFactory
                                .decodeResource( getResources(), R.drawable.location_marker_2 ) ) )
                        .anchor( 0.5f, 0.5f ).setFlat( true ) );
            }
            locationMarker.setPosition(
                    new LatLng( location.getLatitude(), location.getLongitude() ) );
        }
    }

    @Override
    public void onOrientationChanged( float orientation ) {
        if ( locationMarker != null ) {
            // The flat marker is turned by the negated orientation.
            locationMarker.setRotateAngle( -orientation );
        }
    }

    // Map related functions
    private void addMarkersToMap() {
        if ( map != null ) {
            if ( markers == null ) {
                markers = new ArrayList<>();
            }
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for ( int i = 0; i < pois.size(); i++ ) {
                TripPoiListData.TripPoi location = pois.get( i );
                double lat = location.getItemLat();
                double lon = location.getItemLng();
                LatLng latLng = new LatLng( lat, lon );
                // Every poi's position goes into the bounds that the camera is fitted to below.
                builder.include( latLng );

                String[] paths = buildIconPaths( location );

                MarkerOptions mo = new MarkerOptions();
                // Uses the normal icon (paths[0]), which the preload has already put in the cache.
                mo.position( latLng ).draggable( false ).icon(
                        MarkerIconCache.getMarkerIcon( paths[0] ) );

                markers.add( map.addMarker( mo ) );
            }
            // Fits all markers in view with 100dp of padding.
            CameraUpdate update = CameraUpdateFactory
                    .newLatLngBounds( builder.build(), ( int ) DisplayUtil.dpToPx( getActivity(),
                            100.0f ) );
            map.animateCamera( update, 300, null );
            
        	map.setOnCameraChangeListener( new TripMapCameraChangeListener(this));
        }
    }

    // 预处理Icon
    class IconPreloadRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread, loading both icons of each poi into the cache before
            // any marker is added.
            for ( int i = 0; i < pois.size(); i++ ) {
                String[] paths = buildIconPaths( pois.get( i ) );
                // 存入缓存
                MarkerIconCache.getMarkerIcon( paths[0] );
                MarkerIconCache.getMarkerIcon( paths[1] );
            }
            // Message 0 tells MapHandler the icons are ready.
            messageHandler.sendEmptyMessage( 0 );
        }
    }

    // adds the markers once the icons are preloaded
    class MapHandler extends Handler {
        @Override
        public void handleMessage( Message msg ) {
            switch ( msg.what ) {
                case 0:
                    // The preload can finish after the screen has gone, so markers are only added
                    // while the activity is still there.
                    if ( getActivity() != null && !getActivity().isFinishing() ) {
                        addMarkersToMap();
                    }
                    break;
            }
        }
    }
}
