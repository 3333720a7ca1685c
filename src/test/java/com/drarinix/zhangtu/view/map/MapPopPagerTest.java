package com.drarinix.zhangtu.view.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.drarinix.core.http.HttpClient;
import com.squareup.okhttp.Interceptor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The pop-up pager under a map of places (MapPopView), as the trip's destination map shows it. */
@RunWith(RobolectricTestRunner.class)
public class MapPopPagerTest {

    @Rule
    public ServerRule server = new ServerRule();

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main screen's Nearby tab, once it lists the three spots around Beijing. */
    private static ScenicMapView openNearby() throws Exception {
        SharedPreferencesUtil.getInstance().setGuideShown();
        return openNearby(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static ScenicMapView openNearby(MainActivity main) throws Exception {
        main.findViewById(R.id.menuView_nearby).performClick();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3); // 故宫, 天坛, 景山公园
        idle(1000);
        return nearby;
    }

    /** Taps the marker that stands at the place, as a finger does, and lets its card show. */
    private static void tapMarker(MapView map, LatLng place) {
        Point at = map.getMap().getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 3, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 3, 0));
        idle(1000);
    }

    @Test
    public void theCardAndItsArrowsFollowTheSpotShownOnTheSamePageAfterTheListReloads() throws Exception {
        ScenicMapView nearby = openNearby();
        MapView map = (MapView) nearby.findViewById(R.id.mapView);
        MapPopView pop = (MapPopView) nearby.findViewById(R.id.mapPopView);
        tapMarker(map, new LatLng(39.9254, 116.3965)); // 景山公园, the last of three
        assertEquals(2, ((ViewPager) pop.findViewById(R.id.viewPager)).getCurrentItem());
        assertFalse(pop.rightArrow.isEnabled());

        // the user pans to Hangzhou: five spots load, and the card stays on the third page
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2460, 120.1450), 12.5f));
        ServerRule.idleUntil(() -> pop.adapter.getCount() == 5);
        idle(1000);
        pop.showPoi(pop.adapter.getItemAt(2)); // as the marker's tap of the spot now third shows it
        MapPopItemFragment page = (MapPopItemFragment) pop.adapter.instantiateItem((ViewPager) pop.findViewById(R.id.viewPager), 2);
        assertEquals("the card shows that spot, not the one its page held", ((Scenic) pop.adapter.getItemAt(2)).scenic_name,
                ((TextView) page.getView().findViewById(R.id.textView_name)).getText().toString());
        assertTrue("two more spots follow the third", pop.rightArrow.isEnabled());
        pop.rightArrow.performClick(); // the arrows turn the card: to the fourth spot and back
        assertEquals(3, ((ViewPager) pop.findViewById(R.id.viewPager)).getCurrentItem());
        pop.leftArrow.performClick();
        assertEquals(2, ((ViewPager) pop.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name takes its real lines
    @SuppressWarnings("unchecked")
    public void aSpotsLongNameLeavesItsGoodRateInsideTheCardInLargeText() throws Exception {
        for (Object spot : (List<Object>) server.data().get("scenics")) {
            if ("203".equals(((Map<String, Object>) spot).get("scenic_id"))) ((java.util.Map<String, Object>) spot).put("scenic_name", "景山公园万春亭寿皇殿与绮望楼");
        }
        ScenicMapView nearby = openNearby();
        MapPopView pop = (MapPopView) nearby.findViewById(R.id.mapPopView);
        tapMarker((MapView) nearby.findViewById(R.id.mapView), new LatLng(39.9254, 116.3965)); // 景山公园
        ViewPager pager = (ViewPager) pop.findViewById(R.id.viewPager);
        MapPopItemFragment page = (MapPopItemFragment) pop.adapter.instantiateItem(pager, pager.getCurrentItem());
        TextView rate = (TextView) page.getView().findViewById(R.id.textView_num);
        assertEquals("93%", rate.getText().toString());
        int[] card = new int[2], at = new int[2];
        pager.getLocationOnScreen(card);
        rate.getLocationOnScreen(at);
        assertTrue("the good rate whole, inside the card", rate.getHeight() >= rate.getLayout().getHeight() && at[1] + rate.getHeight() <= card[1] + pager.getHeight());
    }

    @Test
    @Config(qualifiers = "fr") // a phone set to French, whose decimal sign is a comma
    public void onAFrenchPhoneASpotUnderAKilometreAwayShowsItsLeadingZero() throws Exception {
        ScenicMapView nearby = openNearby();
        MapView map = (MapView) nearby.findViewById(R.id.mapView);
        MapPopView pop = (MapPopView) nearby.findViewById(R.id.mapPopView);
        tapMarker(map, new LatLng(39.9163, 116.3972)); // 故宫, 0.8 km from the fix
        ViewPager pager = (ViewPager) pop.findViewById(R.id.viewPager);
        MapPopItemFragment page = (MapPopItemFragment) pop.adapter.instantiateItem(pager, pager.getCurrentItem());
        assertEquals("故宫", ((TextView) page.getView().findViewById(R.id.textView_name)).getText().toString());
        assertEquals("0,8km", ((TextView) page.getView().findViewById(R.id.textView_distance)).getText().toString());
    }

    @Test
    public void afterATurnTheCardShowsTheSpotsLoadedAgainNotThoseShownBefore() throws Exception {
        SharedPreferencesUtil.getInstance().setGuideShown();
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ScenicMapView nearby = openNearby(screen.get());
        ((MapView) nearby.findViewById(R.id.mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2460, 120.1450), 12.5f));
        MapPopView pop = (MapPopView) nearby.findViewById(R.id.mapPopView);
        ServerRule.idleUntil(() -> pop.adapter.getCount() == 5); // Hangzhou's five spots
        idle(1000);
        pop.showPoi(pop.adapter.getItemAt(1)); // the card shows 灵隐寺

        MapPopView turned = (MapPopView) screen.recreate().get().findViewById(R.id.mapPopView); // turned: the spots around the fix load again
        ServerRule.idleUntil(() -> turned.adapter.getCount() == 3); // 故宫, 天坛, 景山公园
        idle(1000);
        turned.showPoi(turned.adapter.getItemAt(1)); // as a tap on 天坛's marker shows it
        idle(1000);
        MapPopItemFragment page = (MapPopItemFragment) turned.adapter.instantiateItem((ViewPager) turned.findViewById(R.id.viewPager), 1);
        assertEquals("the card shows 天坛, not the page of 灵隐寺 from before the turn", "天坛",
                ((TextView) page.getView().findViewById(R.id.textView_name)).getText().toString());
    }

    @Test
    public void aTappedMarkerTurnsThePagerToItsPlaceAndThePageOpensThePlace() throws Exception {
        Scenic lake = new Scenic();
        lake.scenic_id = "101";
        lake.scenic_name = "西湖";
        lake.scenic_type = "1";
        lake.scenic_lat = 30.2460;
        lake.scenic_lng = 120.1450;
        Poi pagoda = new Poi();
        pagoda.poi_id = "1002";
        pagoda.poi_name = "雷峰塔";
        pagoda.poi_tag_id = "2";
        pagoda.poi_img = "img/poi_1002.png";
        pagoda.poi_lat = 30.2310;
        pagoda.poi_lng = 120.1490;
        Activity trip = Robolectric.buildActivity(Activity.class).create().get();
        TripAddPoiMapActivity.launch(trip, Arrays.asList(new TripPoiListData.TripPoi(lake), new TripPoiListData.TripPoi(pagoda)), 1);
        Intent intent = shadowOf(trip).getNextStartedActivity();
        TripAddPoiMapActivity activity = Robolectric.buildActivity(TripAddPoiMapActivity.class, intent).setup().get();
        idle(1000);
        MapPopView pop = (MapPopView) activity.findViewById(R.id.mappopview);
        ViewPager pager = (ViewPager) pop.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(pop.leftArrow.isEnabled());
        Drawable noPageLeft = pop.leftArrow.getDrawable().getCurrent();

        MapView map = (MapView) activity.findViewById(R.id.mapview_trip);
        ServerRule.idleUntil(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(map.getMap(), "markers")).isEmpty()); // the markers, made off the main thread, are in
        idle(1000);
        tapMarker(map, new LatLng(30.2310, 120.1490));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pop.leftArrow.isEnabled());
        assertNotSame("the arrow shows whether it pages", noPageLeft, pop.leftArrow.getDrawable().getCurrent());
        assertFalse(pop.rightArrow.isEnabled());
        MapPopItemFragment page = (MapPopItemFragment) pop.adapter.instantiateItem(pager, 1);
        assertEquals("雷峰塔", ((TextView) page.getView().findViewById(R.id.textView_name)).getText().toString());
        // the camera followed the page to the pagoda
        assertEquals(30.2310, map.getMap().getCameraPosition().target.latitude, 1e-4);
        assertEquals(120.1490, map.getMap().getCameraPosition().target.longitude, 1e-4);

        page.getView().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());

        pop.leftArrow.performClick();
        idle(1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(30.2460, map.getMap().getCameraPosition().target.latitude, 1e-4);
        pop.rightArrow.performClick(); // and back to the pagoda, the last page
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPanAnsweredBeforeAnEarlierPanKeepsTheSpotsOfThePlaceShown() throws Exception {
        ScenicMapView nearby = openNearby();
        MapView map = (MapView) nearby.findViewById(R.id.mapView);
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        Interceptor holdHangzhou = chain -> { // the pan to Hangzhou answers last
            okio.Buffer form = new okio.Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(form);
            if (!form.readUtf8().contains("lat2=30.")) return chain.proceed(chain.request());
            try {
                held.await(30, TimeUnit.SECONDS);
                return chain.proceed(chain.request());
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            } finally {
                answered.countDown();
            }
        };
        HttpClient.client.interceptors().add(holdHangzhou);
        try {
            map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2460, 120.1450), 12.5f));
            idle(500);
            map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9163, 116.3972), 12.5f)); // back to Beijing
            idle(2000);
            held.countDown();
            answered.await(30, TimeUnit.SECONDS);
            Thread.sleep(500); // its reply read and posted
            idle(2000);
        } finally {
            held.countDown();
            HttpClient.client.interceptors().remove(holdHangzhou);
        }
        assertEquals("the spots around Beijing, where the map is", 3, nearby.getScenicList().size());
    }
}
