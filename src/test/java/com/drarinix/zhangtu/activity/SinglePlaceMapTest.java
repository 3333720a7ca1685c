package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Maps of one place: a scenic or poi (SiglePoiMapActivity) and a location shared in a chat. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlaceMapTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static Intent started(java.util.function.Consumer<Activity> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        launch.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theScenicIsCentredAndTheLocationCardBringsTheMapBackToIt() {
        Intent intent = started(from -> SiglePoiMapActivity.start(from, ScenicPoiMapTest.westLake(), true, null));
        SiglePoiMapActivity activity = Robolectric.buildActivity(SiglePoiMapActivity.class, intent).setup().get();
        ScenicPoiMapTest.idle(1500);
        assertEquals("西湖", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse("the loading dialog closes once the place is shown", ShadowDialog.getLatestDialog().isShowing());
        MapView map = (MapView) activity.findViewById(R.id.mapView);
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(30.2460, camera.target.latitude, 1e-4);
        assertEquals(120.1450, camera.target.longitude, 1e-4);
        assertEquals(16f, camera.zoom, 0.01f);

        // a drag moves the map away
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 300, 0));
        assertTrue(Math.abs(map.getMap().getCameraPosition().target.latitude - 30.2460) > 1e-3);

        activity.findViewById(R.id.cardView_location).performClick();
        ScenicPoiMapTest.idle(1000);
        assertEquals(30.2460, map.getMap().getCameraPosition().target.latitude, 1e-4);
        activity.findViewById(R.id.layout_left_menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPinchZoomsTheMapOutAndTheMarkerTakesItsSmallerPicture() {
        Intent intent = started(from -> SiglePoiMapActivity.start(from, ScenicPoiMapTest.westLake(), true, null));
        SiglePoiMapActivity activity = Robolectric.buildActivity(SiglePoiMapActivity.class, intent).setup().get();
        ScenicPoiMapTest.idle(1500);
        MapView map = (MapView) activity.findViewById(R.id.mapView);
        ScenicPoiMapTest.tapMap(map, new LatLng(30.2460, 120.1450)); // the marker: chosen, it follows the zoom
        ScenicPoiMapTest.idle(1500);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(Screens.fingers(t, t, MotionEvent.ACTION_DOWN, 0, 40));
        activity.dispatchTouchEvent(Screens.fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 40, 280));
        for (int i = 1; i <= 5; i++) { // the two fingers close to half their span
            activity.dispatchTouchEvent(Screens.fingers(t, t + 10 + 16 * i, MotionEvent.ACTION_MOVE, 0, 40 + 12 * i, 280 - 12 * i));
        }
        activity.dispatchTouchEvent(Screens.fingers(t, t + 100, MotionEvent.ACTION_POINTER_UP, 0, 100, 220)); // the first lifts
        activity.dispatchTouchEvent(Screens.fingers(t, t + 120, MotionEvent.ACTION_UP, 1, 220));
        ScenicPoiMapTest.idle(500);
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(15f, camera.zoom, 0.01f);
        assertEquals("a pinch keeps the centre", 30.2460, camera.target.latitude, 1e-4);
        assertSame(activity.markerIcon, activity.selectedMarker.getIcon());
    }

    @Test
    public void aPoiIsShownUnderItsOwnName() {
        Poi poi = new Poi();
        poi.poi_id = "1002";
        poi.poi_name = "雷峰塔";
        poi.poi_tag_id = "2";
        poi.scenic_name = "西湖";
        poi.poi_lat = 30.2310;
        poi.poi_lng = 120.1490;
        Intent intent = started(from -> SiglePoiMapActivity.start(from, null, false, poi));
        SiglePoiMapActivity activity = Robolectric.buildActivity(SiglePoiMapActivity.class, intent).setup().get();
        ScenicPoiMapTest.idle(1500);
        assertEquals("雷峰塔", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("地址：西湖", ((TextView) activity.findViewById(R.id.toolbar_subtitle)).getText().toString());
        assertEquals(30.2310, ((MapView) activity.findViewById(R.id.mapView)).getMap().getCameraPosition().target.latitude, 1e-4);
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi") // a phone 1080 px wide, which takes the larger marker pictures
    public void aSpotsAndAPointsMarkersHaveTheirPicturesAtEitherZoom() {
        Scenic lake = ScenicPoiMapTest.westLake();
        lake.scenic_type = "1";
        SiglePoiMapActivity spot = Robolectric.buildActivity(SiglePoiMapActivity.class,
                started(from -> SiglePoiMapActivity.start(from, lake, true, null))).setup().get();
        assertNotNull(spot.markerIcon.getBitmap());
        assertNotNull("zoomed in", spot.markerIconLarge.getBitmap());
        Poi poi = new Poi();
        poi.poi_name = "雷峰塔";
        poi.poi_tag_id = "2";
        SiglePoiMapActivity point = Robolectric.buildActivity(SiglePoiMapActivity.class,
                started(from -> SiglePoiMapActivity.start(from, null, false, poi))).setup().get();
        assertNotNull(point.markerIcon.getBitmap());
    }

    @Test
    public void aSharedLocationIsShownTogetherWithTheUsersOwn() {
        // the default position: central Beijing; the friend is at the Summer Palace
        Intent intent = started(from -> SharedLocationActivity.launch(from, new CngLocation(39.9999, 116.2755, "颐和园")));
        SharedLocationActivity activity = Robolectric.buildActivity(SharedLocationActivity.class, intent).setup().get();
        ScenicPoiMapTest.idle(1500);
        CameraPosition camera = ((MapView) activity.findViewById(R.id.mapview)).getMap().getCameraPosition();
        // the camera frames both: its centre lies between them
        assertTrue(camera.target.latitude > 39.9087 && camera.target.latitude < 39.9999);
        assertTrue(camera.target.longitude > 116.2755 && camera.target.longitude < 116.3975);
        assertEquals(activity.location.latitude, activity.personMarker.getPosition().latitude, 1e-6);
    }

    @Test
    public void theUsersOwnMarkerFollowsHimBesideASharedLocation() throws Exception {
        System.setProperty("zhangtu.location.lat", "39.8800"); // due south of his friend
        System.setProperty("zhangtu.location.lng", "116.2755");
        try {
            Intent intent = started(from -> SharedLocationActivity.launch(from, new CngLocation(39.9999, 116.2755, "颐和园")));
            SharedLocationActivity activity = Robolectric.buildActivity(SharedLocationActivity.class, intent).setup().get();
            ScenicPoiMapTest.idle(1500);
            java.lang.reflect.Field self = SharedLocationActivity.class.getDeclaredField("selfMarker");
            self.setAccessible(true);
            com.amap.api.maps.model.Marker marker = (com.amap.api.maps.model.Marker) self.get(activity);
            assertEquals(39.8800, marker.getPosition().latitude, 1e-6);
            MapView map = (MapView) activity.findViewById(R.id.mapview);
            for (LatLng at : new LatLng[]{marker.getPosition(), activity.personMarker.getPosition()}) { // the camera framed both in the map's own height
                Point p = map.getMap().getProjection().toScreenLocation(at);
                assertTrue(p.y + " of " + map.getHeight(), p.y >= 0 && p.y <= map.getHeight());
            }

            LatLng framed = map.getMap().getCameraPosition().target;
            System.setProperty("zhangtu.location.lat", "39.9500"); // the user walks towards his friend
            System.setProperty("zhangtu.location.lng", "116.3500");
            ScenicPoiMapTest.idle(10000); // the next fix
            assertEquals(39.9500, marker.getPosition().latitude, 1e-6);
            assertEquals(116.3500, marker.getPosition().longitude, 1e-6);
            assertEquals("the map is framed once, not again at each fix", framed.latitude, map.getMap().getCameraPosition().target.latitude, 1e-9);
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }
}
