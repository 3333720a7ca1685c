package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/** The map of one scenic's pois (PoiMapActivity) and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ScenicPoiMapTest {

    @Rule
    public ServerRule server = new ServerRule();

    static Scenic westLake() {
        Scenic scenic = new Scenic();
        scenic.scenic_id = "101";
        scenic.scenic_name = "西湖";
        scenic.scenic_lat = 30.2460;
        scenic.scenic_lng = 120.1450;
        return scenic;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger tap on the map just above the point (markers stand on their point). */
    static void tapMap(MapView mapView, LatLng at) {
        Point p = mapView.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
    }

    /** West Lake's map of places, once its markers are in. */
    private static PoiMapActivity westLakeMap() throws Exception {
        PoiMapActivity activity = Robolectric.buildActivity(PoiMapActivity.class, new Intent().putExtra("scenic", westLake())).setup().get();
        ServerRule.idleUntil(() -> activity.markerPois.size() > 0);
        idle(1000);
        return activity;
    }

    @Test
    public void poisOfTheScenicShowAndATappedOneLeadsToItsNavigation() throws Exception {
        PoiMapActivity activity = westLakeMap();
        // the followed tags by default: 1 and 2, so all three West Lake pois
        assertEquals(3, activity.markerPois.size());
        ((CheckBox) activity.findViewById(R.id.checkbox_recommand)).setChecked(true); // recommended only
        assertEquals("断桥残雪 alone", 1, activity.markerPois.size());
        ((CheckBox) activity.findViewById(R.id.checkbox_recommand)).setChecked(false);
        assertFalse("the loading dialog closes once they are loaded", activity.mapHelper.isShowing());
        assertEquals("西湖", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        MapView mapView = (MapView) activity.findViewById(R.id.mapView);
        View pop = activity.findViewById(R.id.layout_poi_pop);
        tapMap(mapView, new LatLng(30.2310, 120.1490));
        idle(50);
        assertTrue("the first card slides up from below the map", pop.getTranslationY() > 0);
        idle(950);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("雷峰塔", ((TextView) pop.findViewById(R.id.textView_poi_name)).getText().toString());
        tapMap(mapView, new LatLng(30.2580, 120.1510)); // another marker while the card is open
        idle(1000);
        assertEquals("its card replaces the first", "断桥残雪", ((TextView) pop.findViewById(R.id.textView_poi_name)).getText().toString());
        tapMap(mapView, new LatLng(30.2310, 120.1490));
        idle(1000);

        pop.findViewById(R.id.button_poi_arrive).performClick();
        assertEquals(30.2310, ScenicDetailTest.navigationTo(activity, ScenicNavigationActivity.class, "雷峰塔").lat, 1e-6);
    }

    @Test
    public void aFingerOnThePoisCardBodyClosesItAsTheCardSays() throws Exception {
        PoiMapActivity activity = westLakeMap();
        tapMap((MapView) activity.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490));
        idle(1000);
        View pop = activity.findViewById(R.id.layout_poi_pop);
        View name = pop.findViewById(R.id.textView_poi_name);
        assertEquals("雷峰塔", ((TextView) name).getText().toString());
        finger(activity, name);
        assertEquals(View.INVISIBLE, pop.getVisibility());
        tapMap((MapView) activity.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490)); // the card again: its detail button opens the point
        idle(1000);
        finger(activity, pop.findViewById(R.id.button_poi_detail));
        assertEquals("雷峰塔", ((Poi) shadowOf(activity).getNextStartedActivity().getSerializableExtra("poi")).poi_name);
    }

    @Test
    public void aScenicWithoutPoisCentresTheMapOnTheScenic() throws Exception {
        Scenic templeOfHeaven = new Scenic(); // the server lists no poi for it
        templeOfHeaven.scenic_id = "202";
        templeOfHeaven.scenic_name = "天坛";
        templeOfHeaven.scenic_lat = 39.8822;
        templeOfHeaven.scenic_lng = 116.4066;
        PoiMapActivity activity = Robolectric.buildActivity(PoiMapActivity.class, new Intent().putExtra("scenic", templeOfHeaven)).setup().get();
        ServerRule.idleUntilRepliesAreIn();
        idle(1000);
        assertEquals(0, activity.markerPois.size());
        LatLng camera = ((MapView) activity.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
        assertEquals(39.8822, camera.latitude, 1e-4);
        assertEquals(116.4066, camera.longitude, 1e-4);
    }

    /** A finger tap on the middle of a view, through the window: what lies over it takes it. */
    private static void finger(PoiMapActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        idle(100);
    }

    @Test
    public void theRecommendedBoxIsInReachWhileAPointsCardIsOpen() throws Exception {
        PoiMapActivity activity = westLakeMap();
        tapMap((MapView) activity.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490));
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_poi_pop).getVisibility());
        CheckBox box = (CheckBox) activity.findViewById(R.id.checkbox_recommand);
        finger(activity, box);
        assertTrue("the finger reaches the box, not the card that slid up over it", box.isChecked());
        assertEquals("断桥残雪 alone", 1, activity.markerPois.size());
    }

    @Test
    public void aChosenTagLeavesOnlyItsPoisAndTheListShowsThem() throws Exception {
        Intent intent = new Intent().putExtra("scenic", westLake());
        PoiMapActivity activity = Robolectric.buildActivity(PoiMapActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> activity.markerPois.size() == 3);

        activity.findViewById(R.id.imageView_filter).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PoiFilter2Activity.class.getName(), asked.intent.getComponent().getClassName());
        PoiFilter2Activity filter = Robolectric.buildActivity(PoiFilter2Activity.class, asked.intent).setup().get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2); // the default tags
        int history = "历史古迹".equals(((Tag) chosen.getAdapter().getItem(0)).tag_name) ? 0 : 1;
        assertEquals("历史古迹", ((Tag) chosen.getAdapter().getItem(history)).tag_name);
        chosen.performItemClick(null, history, history);
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ServerRule.idleUntil(() -> activity.markerPois.size() == 1);
        assertTrue(((TextView) activity.findViewById(R.id.textView_message)).getText().toString().contains("历史古迹"));

        activity.findViewById(R.id.layout_right_menu).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearbyListActivity.class.getName(), list.getComponent().getClassName());
        ArrayList<Poi> pois = (ArrayList<Poi>) list.getSerializableExtra("pois");
        assertEquals("雷峰塔", pois.get(0).poi_name);

        NearbyListActivity nearby = Robolectric.buildActivity(NearbyListActivity.class, list).setup().get();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) nearby.findViewById(R.id.recyclerview_near_by_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("雷峰塔", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the row opens the place
        assertEquals(PoiDetailActivity.class.getName(), shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());
        TagAndRankListsTest.backCloses(nearby);
    }

    @Test
    public void aTagChosenWhileTheMapWasMadeAgainStillFiltersItsPois() throws Exception {
        Intent intent = new Intent().putExtra("scenic", westLake());
        ActivityController<PoiMapActivity> map = Robolectric.buildActivity(PoiMapActivity.class, intent).setup();
        ServerRule.idleUntil(() -> map.get().markerPois.size() == 3);
        map.get().findViewById(R.id.imageView_filter).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(map.get()).getNextStartedActivityForResult();
        PoiFilter2Activity filter = Robolectric.buildActivity(PoiFilter2Activity.class, asked.intent).setup().get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
        int history = "历史古迹".equals(((Tag) chosen.getAdapter().getItem(0)).tag_name) ? 0 : 1;
        chosen.performItemClick(null, history, history);
        PoiMapActivity again;
        synchronized (server.server.backend()) { // turned in the filter screen: back before the pois arrive
            again = map.recreate().get();
            shadowOf(again).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        }
        ServerRule.idleUntil(() -> again.markerPois.size() > 0);
        assertTrue(((TextView) again.findViewById(R.id.textView_message)).getText().toString().contains("历史古迹"));
        assertEquals("雷峰塔 alone, as the banner says", 1, again.markerPois.size());
    }

    @Test
    public void aPoiJustUnderOneKilometreAwayShowsItsDistanceWithoutAnExtraZero() throws Exception {
        assertEquals("距当前位置直线距离约：1.00km", leiFengPagodaDistanceFrom("30.23997")); // 997 m north of 雷峰塔
    }

    @Test
    @Config(qualifiers = "fr") // a phone set to French, whose decimal sign is a comma
    public void onAFrenchPhoneAPoiHalfAKilometreAwayShowsItsLeadingZero() throws Exception {
        assertEquals("距当前位置直线距离约：0,50km", leiFengPagodaDistanceFrom("30.2355")); // 500 m north of 雷峰塔
    }

    /** The distance the pop-up of 雷峰塔 shows on the point map, with the phone at the given latitude. */
    private static String leiFengPagodaDistanceFrom(String lat) throws Exception {
        System.setProperty("zhangtu.location.lat", lat);
        System.setProperty("zhangtu.location.lng", "120.1490");
        try {
            PoiMapActivity activity = Robolectric.buildActivity(PoiMapActivity.class, new Intent().putExtra("scenic", westLake())).setup().get();
            ServerRule.idleUntil(() -> activity.markerPois.size() > 0 && activity.presenter.getMyLocation() != null);
            idle(1000);
            tapMap((MapView) activity.findViewById(R.id.mapView), new LatLng(30.2310, 120.1490));
            idle(1000);
            return ((TextView) activity.findViewById(R.id.layout_poi_pop).findViewById(R.id.textView_poi_time)).getText().toString();
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }

    @Test
    public void theUsersPositionFollowsTheDeviceOnlyWhileTheMapIsInFront() throws Exception {
        System.setProperty("zhangtu.location.lat", "30.2400");
        System.setProperty("zhangtu.location.lng", "120.1450");
        try {
            Intent intent = new Intent().putExtra("scenic", westLake());
            ActivityController<PoiMapActivity> controller = Robolectric.buildActivity(PoiMapActivity.class, intent).setup();
            PoiMapActivity activity = controller.get();
            ServerRule.idleUntil(() -> activity.markerPois.size() > 0);
            idle(1000);
            activity.findViewById(R.id.view_location).performClick();
            idle(1000);
            LatLng camera = ((MapView) activity.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
            assertEquals(30.2400, camera.latitude, 1e-4);
            assertEquals(30.2400, activity.locationMarker.getPosition().latitude, 1e-6);

            controller.pause();
            System.setProperty("zhangtu.location.lat", "30.2550");
            idle(10000);
            assertEquals(30.2400, activity.locationMarker.getPosition().latitude, 1e-6);

            controller.resume();
            idle(4000);
            assertEquals(30.2550, activity.locationMarker.getPosition().latitude, 1e-6);
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }
}
