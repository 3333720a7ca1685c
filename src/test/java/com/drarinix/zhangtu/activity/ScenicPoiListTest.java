package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.OrientationManager;
import com.drarinix.zhangtu.view.map.PoiMapView;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

/** The pois of one scenic as a list and as a map (ScenicPoiListActivity with its PoiMapView). */
@RunWith(RobolectricTestRunner.class)
public class ScenicPoiListTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static ScenicPoiListActivity open(boolean showMap) throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).create().get();
        ScenicPoiListActivity.launch(detail, ScenicPoiMapTest.westLake(), showMap);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ScenicPoiListActivity activity = Robolectric.buildActivity(ScenicPoiListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        ScenicPoiMapTest.idle(1000);
        return activity;
    }

    @Test
    public void withEveryTagUnfollowedTheListIsEmpty() throws Exception {
        String followed = SharedPreferencesUtil.getInstance().getSelecteds();
        try {
            for (String id : SearchHistoryUtil.getList()) {
                SearchHistoryUtil.remove(id); // as each followed tag's close button in the tag filter does
            }
            Activity detail = Robolectric.buildActivity(Activity.class).create().get();
            ScenicPoiListActivity.launch(detail, ScenicPoiMapTest.westLake(), false);
            Intent intent = shadowOf(detail).getNextStartedActivity();
            ScenicPoiListActivity activity = Robolectric.buildActivity(ScenicPoiListActivity.class, intent).setup().get();
            PageRecyclerView list = (PageRecyclerView) activity.findViewById(R.id.recyclerView);
            ServerRule.idleUntil(() -> list.getState() == PageState.Empty);
            ServerRule.idleUntil(() -> Screens.withText(list, "暂无内容") != null); // the footer says so
            PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class).setup().get(); // the tag filter offers them all
            ServerRule.idleUntil(() -> ((GridView) pick.findViewById(R.id.gridview_filter_select)).getAdapter().getCount() == 4);
            assertFalse("its spinner stops", ShadowDialog.getLatestDialog().isShowing());
        } finally {
            SharedPreferencesUtil.getInstance().setSelecteds(followed); // the other tests follow the default tags
        }
    }

    @Test
    public void theLastFollowedTagTakenOutOfTheTagFilterLeavesItsFollowedGrid() throws Exception {
        String followed = SharedPreferencesUtil.getInstance().getSelecteds();
        try {
            SharedPreferencesUtil.getInstance().setSelecteds("");
            SearchHistoryUtil.add("3"); // 登山徒步 alone is followed, a tag that can be taken out
            PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class).setup().get();
            GridView mine = (GridView) pick.findViewById(R.id.gridview_filter_selected);
            ServerRule.idleUntil(() -> mine.getAdapter().getCount() == 1 && mine.getChildCount() == 1);
            View tag = mine.getChildAt(0); // a long press turns the grid to its edit mode
            float x = tag.getLeft() + tag.getWidth() / 2f, y = tag.getTop() + tag.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            mine.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            ScenicPoiMapTest.idle(1000);
            mine.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
            ScenicPoiMapTest.idle(500);
            assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.imageview_closed).getVisibility());
            mine.getChildAt(0).findViewById(R.id.imageview_closed).performClick();
            ScenicPoiMapTest.idle(500);
            assertTrue(SearchHistoryUtil.getList().isEmpty());
            assertEquals("the tag taken out no longer shows as followed", 0, mine.getAdapter().getCount());
        } finally {
            SharedPreferencesUtil.getInstance().setSelecteds(followed);
        }
    }

    @Test
    public void theListLeadsToAPoisPageAndTheMapToItsNavigation() throws Exception {
        try {
            fixAt("30.22204"); // 996 m south of 雷峰塔
            java.util.Map<String, String> review = new java.util.LinkedHashMap<>(); // a review of the first point
            review.put("uid", Accounts.register(server, "13800000592", "secret").uid);
            review.put("post_data", "{\"poi_id\":\"1001\",\"content\":\"Snow on the old bridge\",\"reputation\":1}");
            SocialData.call(r -> CacheManager.request(review, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
            ScenicPoiListActivity activity = open(false);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals("西湖", ((TextView) activity.findViewById(R.id.toolbar_subtitle)).getText().toString());
            assertTrue("the map icon shows", activity.findViewById(R.id.image_right_menu).isShown());
            assertEquals(3 + 1, list.getAdapter().getItemCount());
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("断桥残雪", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            assertEquals("4.0km", ((TextView) row.findViewById(R.id.txt_dis)).getText().toString()); // 4 km south of it
            assertEquals("1 条评论", ((TextView) row.findViewById(R.id.txt_poi_comment_des)).getText().toString());
            row.findViewById(R.id.draweeview_poi).performClick();
            Intent place = shadowOf(activity).getNextStartedActivity();
            assertEquals(PoiDetailActivity.class.getName(), place.getComponent().getClassName());

            activity.findViewById(R.id.layout_right_menu).performClick();
            ScenicPoiMapTest.idle(500);
            assertEquals(View.INVISIBLE, list.getVisibility());
            assertEquals("the list icon shows", R.drawable.icon_menu, shadowOf(((ImageView) activity.findViewById(R.id.image_right_menu)).getDrawable()).getCreatedFromResId());
            View poiMap = activity.findViewById(R.id.poiMapView);
            ScenicPoiMapTest.tapMap((MapView) poiMap.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490)); // 雷峰塔, then another
            ScenicPoiMapTest.idle(500);
            assertEquals("a point just under a kilometre away", "距当前位置直线距离约：1.00km",
                    ((TextView) poiMap.findViewById(R.id.textView_poi_time)).getText().toString());
            ScenicPoiMapTest.tapMap((MapView) poiMap.findViewById(R.id.mapView), new LatLng(30.2580, 120.1510));
            ScenicPoiMapTest.idle(500);
            assertEquals("the map centres on the tapped point", 30.2580, ((MapView) poiMap.findViewById(R.id.mapView)).getMap().getCameraPosition().target.latitude, 1e-4);
            View pop = poiMap.findViewById(R.id.layout_poi_pop);
            assertEquals(View.VISIBLE, pop.getVisibility());
            assertEquals("断桥残雪", ((TextView) pop.findViewById(R.id.textView_poi_name)).getText().toString());
            pop.findViewById(R.id.button_poi_arrive).performClick();
            Intent navi = shadowOf(activity).getNextStartedActivity();
            assertEquals(PoiNavigationActivity.class.getName(), navi.getComponent().getClassName());
            assertTrue(navi.getBooleanExtra(":IS_AUTO_NAVI", false));
            assertEquals("断桥残雪", ((LatLngName) navi.getParcelableExtra(":SCENIC")).name);
            assertEquals(View.INVISIBLE, pop.getVisibility());
            ScenicPoiMapTest.tapMap((MapView) poiMap.findViewById(R.id.mapView), new LatLng(30.2580, 120.1510)); // its card again: the detail button opens the point
            ScenicPoiMapTest.idle(500);
            pop.findViewById(R.id.button_poi_detail).performClick();
            assertEquals("断桥残雪", ((Poi) shadowOf(activity).getNextStartedActivity().getSerializableExtra("poi")).poi_name);
            poiMap.findViewById(R.id.view_location).performClick(); // back to the phone's place
            ScenicPoiMapTest.idle(500);
            assertEquals(30.22204, ((MapView) poiMap.findViewById(R.id.mapView)).getMap().getCameraPosition().target.latitude, 1e-4);
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }

    @Test
    @Config(qualifiers = "fr") // a phone set to French, whose decimal sign is a comma
    public void onAFrenchPhoneAPointHalfAKilometreAwayOnTheMapShowsItsLeadingZero() throws Exception {
        try {
            fixAt("30.2265"); // 500 m south of 雷峰塔
            View poiMap = open(true).findViewById(R.id.poiMapView);
            ScenicPoiMapTest.tapMap((MapView) poiMap.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490)); // 雷峰塔
            ScenicPoiMapTest.idle(500);
            assertEquals("距当前位置直线距离约：0,50km", ((TextView) poiMap.findViewById(R.id.textView_poi_time)).getText().toString());
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }

    /** A fix at the latitude on 雷峰塔's meridian, known before the list opens; the caller clears the properties. */
    private static void fixAt(String lat) throws Exception {
        System.setProperty("zhangtu.location.lat", lat);
        System.setProperty("zhangtu.location.lng", "120.1490");
        Field helper = LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication());
        ServerRule.idleUntil(() -> LocationHelper.getInstance().getLastLocation() != null);
    }

    @Test
    public void aFilterTagsBannerShowsTheTagReadably() throws Exception {
        PoiMapView poiMap = (PoiMapView) open(true).findViewById(R.id.poiMapView);
        Tag nature = new Tag();
        nature.tag_name = "自然风光";
        poiMap.setTagMessage(nature); // as when a tag comes back from the filter
        assertTrue("the tag stands out from the banner", BrowseTest.nameContrast(poiMap.findViewById(R.id.layout_message), poiMap.findViewById(R.id.textView_message)) >= 3);
    }

    @Test
    public void aFilterTagOrTheRecommendedBoxNarrowsThePois() throws Exception {
        ScenicPoiListActivity activity = open(true);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(View.INVISIBLE, list.getVisibility());
        View poiMap = activity.findViewById(R.id.poiMapView);

        poiMap.findViewById(R.id.imageView_filter).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiFilter2Activity.class.getName(), filter.getComponent().getClassName());
        Tag nature = new Tag();
        nature.tag_id = "1";
        nature.tag_name = "自然风光";
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("sigleselecttag", nature));
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 1);
        assertEquals(View.VISIBLE, poiMap.findViewById(R.id.layout_message).getVisibility());
        assertTrue(((TextView) poiMap.findViewById(R.id.textView_message)).getText().toString().contains("自然风光"));
        MapView mapView = (MapView) poiMap.findViewById(R.id.mapView);
        double centre = mapView.getMap().getCameraPosition().target.latitude;
        ScenicPoiMapTest.tapMap(mapView, new LatLng(30.2310, 120.1490)); // 雷峰塔 is filtered out: no marker is left there to tap
        ScenicPoiMapTest.idle(500);
        assertEquals(centre, mapView.getMap().getCameraPosition().target.latitude, 1e-4);

        TextView cancel = poiMap.findViewById(R.id.textView_cancel); // in the tag's banner
        assertEquals(activity.getString(R.string.label_cancel), cancel.getText().toString());
        cancel.performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 3 + 1);
        assertEquals(View.GONE, poiMap.findViewById(R.id.layout_message).getVisibility());
        assertFalse(cancel.isShown());

        // only the recommended one: the Broken Bridge
        poiMap.findViewById(R.id.checkbox_recommand).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 1);
        assertEquals(View.VISIBLE, poiMap.findViewById(R.id.textview_recommend_toast).getVisibility());
        activity.findViewById(R.id.layout_right_menu).performClick(); // the list laid over the map
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePointWhoseCardIsOpenKeepsItsCheckedMarkerWhenTheRecommendedBoxRedrawsTheMap() throws Exception {
        ScenicPoiListActivity activity = open(true);
        PoiMapView poiMap = (PoiMapView) activity.findViewById(R.id.poiMapView);
        LatLng bridge = new LatLng(30.2580, 120.1510);
        ScenicPoiMapTest.tapMap((MapView) poiMap.findViewById(R.id.mapView), bridge); // 断桥残雪, the recommended one
        ScenicPoiMapTest.idle(1000);
        assertEquals("断桥残雪", ((TextView) poiMap.findViewById(R.id.textView_poi_name)).getText().toString());
        poiMap.findViewById(R.id.checkbox_recommand).performClick(); // its card still open
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 1);
        assertEquals(View.VISIBLE, poiMap.findViewById(R.id.layout_poi_pop).getVisibility());
        java.util.Map<Marker, ?> markers = org.robolectric.util.ReflectionHelpers.getField(poiMap, "markerPoiMap");
        Marker shown = markers.keySet().iterator().next();
        assertTrue("its marker stays checked", shown.getIcon() == com.drarinix.zhangtu.utils.MarkerIconCache.getMarkerIcon(
                "tag/tag1" + com.drarinix.zhangtu.AppContext.marker_checked_icon_str));
        poiMap.findViewById(R.id.layout_poi_pop).performClick(); // the card tapped away puts the new marker back, not the removed one
        assertTrue(shown.getIcon() == com.drarinix.zhangtu.utils.MarkerIconCache.getMarkerIcon(
                "tag/tag1" + com.drarinix.zhangtu.AppContext.marker_normal_icon_str));
    }

    @Test
    public void theListLeftWhileItsPoisAreDueStaysClosed() throws Exception {
        Intent intent = new Intent().putExtra("scenic", ScenicPoiMapTest.westLake()).putExtra("showMap", true);
        server.leftWhileItsRepliesAreDue(ScenicPoiListActivity.class, intent, false); // its back arrow tapped before the pois arrive
        Thread.sleep(500); // the late pois are filtered off the main thread
        ScenicPoiMapTest.idle(1000); // and reach no map of the closed screen
    }

    @Test
    public void theMapClosedWhileItsFilteredPoisArePostedStaysClosed() throws Exception {
        ActivityController<ScenicPoiListActivity> screen = Robolectric.buildActivity(ScenicPoiListActivity.class,
                new Intent().putExtra("scenic", ScenicPoiMapTest.westLake()).putExtra("showMap", true)).setup();
        ServerRule.idleUntil(() -> ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        screen.get().findViewById(R.id.poiMapView).findViewById(R.id.checkbox_recommand).performClick();
        for (long end = System.currentTimeMillis() + 5000; shadowOf(android.os.Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10); // the filtered pois are posted off the main thread
        }
        screen.get().findViewById(R.id.layout_left_menu).performClick(); // the back arrow before they are shown
        screen.pause().stop().destroy();
        ScenicPoiMapTest.idle(1000); // they reach no map of the closed screen
    }

    @Test
    public void aTagChosenWhileTheListWasMadeAgainStillNarrowsIt() throws Exception {
        Intent intent = new Intent().putExtra("scenic", ScenicPoiMapTest.westLake()).putExtra("showMap", true);
        org.robolectric.android.controller.ActivityController<ScenicPoiListActivity> screen =
                Robolectric.buildActivity(ScenicPoiListActivity.class, intent).setup();
        ServerRule.idleUntil(() -> ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        screen.get().findViewById(R.id.poiMapView).findViewById(R.id.imageView_filter).performClick();
        Intent filter = shadowOf(screen.get()).getNextStartedActivity();
        Tag nature = new Tag();
        nature.tag_id = "1";
        nature.tag_name = "自然风光";
        ScenicPoiListActivity again;
        synchronized (server.server.backend()) { // turned in the filter screen: back before the pois arrive
            again = screen.recreate().get();
            shadowOf(again).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("sigleselecttag", nature));
        }
        RecyclerView list = (RecyclerView) again.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        ScenicPoiMapTest.idle(1000);
        assertTrue(((TextView) again.findViewById(R.id.textView_message)).getText().toString().contains("自然风光"));
        assertEquals("the two pois of the banner's tag", 2 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void theOwnMarkerTurnsWithTheHeadingAlsoOnTheMapOpenedAgain() throws Exception {
        Field manager = OrientationManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null); // made afresh on this test's phone, which has a compass
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        Field marker = PoiMapView.class.getDeclaredField("locationMarker");
        marker.setAccessible(true);
        for (float heading : new float[] {300f, 60f, 60f}) { // the map closed and opened again, the phone still facing 60°
            ActivityController<ScenicPoiListActivity> screen = Robolectric.buildActivity(ScenicPoiListActivity.class,
                    new Intent().putExtra("scenic", ScenicPoiMapTest.westLake()).putExtra("showMap", true)).setup();
            ScenicPoiListActivity activity = screen.get();
            ServerRule.idleUntil(() -> marker.get(activity.mapView) != null); // the first fix puts it on the map
            ServerRule.idleUntilRepliesAreIn(); // and its points are in before it closes
            Thread.sleep(110); // the manager drops readings within 100 ms of its last notice, by the wall clock
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(compass).setValues(new float[] {heading, 0f, 0f}).setTimestamp(1L).build());
            ScenicPoiMapTest.idle(200);
            assertEquals("turned against the map's counter-clockwise angle, across north, on map " + activity, heading > 180 ? 360 - heading : -heading,
                    ((Marker) marker.get(activity.mapView)).getRotateAngle(), 0.01);
            activity.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
            screen.pause().stop().destroy();
        }
    }
}
