package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.ScenicRange;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Route planning on the two navigation screens, and the navigation they start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void backToTheDefaultPosition() {
        System.clearProperty("zhangtu.location.lat");
        System.clearProperty("zhangtu.location.lng");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pagoda, with the user a kilometre north of it. */
    private static LatLngName pagodaFromNorth() {
        System.setProperty("zhangtu.location.lat", "30.2400");
        System.setProperty("zhangtu.location.lng", "120.1490");
        LatLngName pagoda = new LatLngName("101", 30.2310, 120.1490, "雷峰塔");
        pagoda.type = 2;
        return pagoda;
    }

    /** The pagoda's navigation screen, opened a kilometre north of it (as the scenic map's poi pop-up sends it) with its walk shown. */
    private static ActivityController<ScenicNavigationActivity> byThePagoda() throws Exception {
        Intent intent = new Intent().putExtra(":SCENIC", pagodaFromNorth());
        ActivityController<ScenicNavigationActivity> screen =
                Robolectric.buildActivity(ScenicNavigationActivity.class, intent).setup();
        ServerRule.idleUntil(() -> screen.get().findViewById(R.id.cardview_result).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nearAPoiAWalkIsPlannedAndEachModeGetsItsRouteBeforeNavigationStarts() throws Exception {
        List<Map<String, Object>> pois = (List<Map<String, Object>>) server.data().get("pois");
        pois.get(2).put("poi_tag_id", "4"); // 苏堤春晓, 0.9 km west of the user: where a walk ends
        pois.get(0).put("poi_tag_id", "5"); // 断桥残雪, 2 km north: where a car stops
        ScenicNavigationActivity activity = byThePagoda().get();
        assertEquals("雷峰塔", text(activity, R.id.toolbar_title));
        assertEquals("步行出行", text(activity, R.id.txt_navi_des_title));
        assertTrue("to the walk's end", text(activity, R.id.txt_navi_des_content).matches("\\d+分钟, 1\\.1km"));

        activity.findViewById(R.id.radio_bus).performClick();
        idle(500);
        assertEquals("公交出行", text(activity, R.id.txt_navi_des_title));
        activity.findViewById(R.id.linear_begin_navi).performClick();
        assertEquals("公交路线不支持导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.radio_car).performClick();
        idle(500);
        assertEquals("驾车出行", text(activity, R.id.txt_navi_des_title));
        assertTrue("to where the car stops", text(activity, R.id.txt_navi_des_content).endsWith(", 2.6km"));
        activity.findViewById(R.id.linear_begin_navi).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertFalse(navi.getBooleanExtra("isemulator", true));
        activity.findViewById(R.id.layout_right_menu).performClick(); // the title bar's start does the same
        assertEquals(SimpleNaviActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        int[] mode = {0};
        AMapNavi.getInstance(activity).setAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AMapNaviListener.class}, (p, m, a) -> m.getName().equals("onStartNavi") ? mode[0] = (int) a[0] : null));
        SimpleNaviActivity guidance = Robolectric.buildActivity(SimpleNaviActivity.class, navi).setup().get();
        idle(100);
        assertEquals("guided by GPS, not a simulation", AMapNavi.GPSNaviMode, mode[0]);
        View naviView = guidance.findViewById(R.id.simplenavimap);
        assertTrue(((TextView) ((android.view.ViewGroup) naviView).getChildAt(0)).getText().toString().startsWith("剩余 2"));
        ((android.view.ViewGroup) naviView).getChildAt(1).performClick();
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void leavingWhileARouteLoadsKeepsTheNextScreensRoute() throws Exception {
        ActivityController<ScenicNavigationActivity> first = byThePagoda();
        first.get().findViewById(R.id.radio_car).performClick(); // loading, then back at once
        first.get().finish();
        first.pause().stop().destroy();
        idle(9000); // past the loading timeout
        ScenicNavigationActivity second = byThePagoda().get();
        assertEquals("步行出行", text(second, R.id.txt_navi_des_title));
    }

    @Test
    public void aPlaceListSlowerThanTheSpinnerStillGetsItsWalkShown() throws Exception {
        android.app.Activity screen = placeListAfterTheSpinnerGaveUp(ScenicNavigationActivity.class, false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardview_result).getVisibility());
        assertEquals("步行出行", text(screen, R.id.txt_navi_des_title));
    }

    @Test
    public void theBusChosenAfterTheSpinnerGaveUpIsKeptWhenTheLatePlaceListArrives() throws Exception {
        android.app.Activity screen = placeListAfterTheSpinnerGaveUp(ScenicNavigationActivity.class, true);
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_bus)).isChecked());
        assertEquals("公交出行", text(screen, R.id.txt_navi_des_title));
    }

    /** Opens the screen by the pagoda with the nearby places held back until the 8 s spinner gave up (bus tapped meanwhile if asked), then lets them in. */
    private android.app.Activity placeListAfterTheSpinnerGaveUp(Class<? extends android.app.Activity> kind, boolean bus) throws Exception {
        android.app.Activity screen;
        synchronized (server.server.backend()) {
            screen = Robolectric.buildActivity(kind, new Intent().putExtra(":SCENIC", pagodaFromNorth())).setup().get();
            idle(9000);
            if (bus) {
                screen.findViewById(R.id.radio_bus).performClick();
                idle(500);
                assertEquals("公交出行", text(screen, R.id.txt_navi_des_title));
            }
        }
        ServerRule.idleUntilRepliesAreIn();
        idle(500);
        return screen;
    }


    @Test
    public void turningThePhoneOnTheBusTabShowsNoWalkUnderIt() throws Exception {
        ActivityController<ScenicNavigationActivity> screen = byThePagoda();
        screen.get().findViewById(R.id.radio_bus).performClick();
        idle(500);
        screen.recreate();
        ServerRule.idleUntil(() -> screen.get().findViewById(R.id.cardview_result).getVisibility() == View.VISIBLE);
        assertEquals("步行出行", text(screen.get(), R.id.txt_navi_des_title));
        assertTrue("the walk's tab is the one checked", ((RadioButton) screen.get().findViewById(R.id.radio_walk)).isChecked());
    }

    /** West Lake with its bounds, as a spot's page or the map's pop-up hands it over. */
    private static LatLngName westLake() {
        LatLngName lake = new LatLngName("101", 30.2460, 120.1450, "西湖");
        lake.addr = "西湖";
        lake.bound = new ScenicRange();
        lake.bound.w = 120.12;
        lake.bound.e = 120.17;
        lake.bound.s = 30.22;
        lake.bound.n = 30.27;
        return lake;
    }

    /** A spot's navigation screen as the map's pop-ups start it, with navigation at once, its route shown. */
    private static ActivityController<PoiNavigationActivity> fromTheMapTo(LatLngName spot) throws Exception {
        android.app.Activity map = Robolectric.buildActivity(android.app.Activity.class).create().get();
        PoiNavigationActivity.launcher(map, spot);
        ActivityController<PoiNavigationActivity> screen =
                Robolectric.buildActivity(PoiNavigationActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        ServerRule.idleUntil(() -> screen.get().findViewById(R.id.cardview_result).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingThePoiScreenWhileARouteLoadsKeepsTheNextOnesRoute() throws Exception {
        ActivityController<PoiNavigationActivity> first = fromTheMapTo(pagodaFromNorth());
        first.get().findViewById(R.id.radio_car).performClick(); // loading, then back at once
        first.get().finish();
        first.pause().stop().destroy();
        idle(9000); // past the loading timeout
        ((List<Map<String, Object>>) server.data().get("pois")).get(2).put("poi_tag_id", "4"); // 苏堤春晓, 0.9 km west: where a walk ends
        PoiNavigationActivity second = fromTheMapTo(pagodaFromNorth()).get(); // its walk shows, to there
        assertTrue(text(second, R.id.txt_navi_des_content).endsWith(", 1.1km"));
    }

    @Test
    public void thePoiScreensPlaceListSlowerThanTheSpinnerStillGetsItsWalkShown() throws Exception {
        android.app.Activity screen = placeListAfterTheSpinnerGaveUp(PoiNavigationActivity.class, false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardview_result).getVisibility());
        assertEquals("步行出行", text(screen, R.id.txt_navi_des_title));
    }

    @Test
    public void thePoiScreensBusChosenAfterTheSpinnerGaveUpIsKeptWhenTheLatePlaceListArrives() throws Exception {
        android.app.Activity screen = placeListAfterTheSpinnerGaveUp(PoiNavigationActivity.class, true);
        assertEquals("公交出行", text(screen, R.id.txt_navi_des_title));
    }


    @Test
    public void walkingIntoTheSpotLeavesOnlyTheWalkAndChoosesIt() throws Exception {
        PoiNavigationActivity activity = fromTheMapTo(westLake()).get();
        activity.findViewById(R.id.radio_bus).performClick(); // far away, any mode
        idle(500);

        System.setProperty("zhangtu.location.lat", "30.2500"); // now by the lake
        System.setProperty("zhangtu.location.lng", "120.1500");
        // the bounds are checked again once a minute of the wall clock has passed since the last check
        org.robolectric.util.ReflectionHelpers.setField(activity, "lastRecalcTime", System.currentTimeMillis() - 61000);
        RadioButton walk = activity.findViewById(R.id.radio_walk);
        ServerRule.idleUntil(() -> {
            idle(3000); // the next fix
            return !activity.findViewById(R.id.radio_bus).isEnabled();
        });
        assertTrue(walk.isEnabled());
        assertTrue(walk.isChecked());
        ScenicNavigationActivity scenic = Robolectric.buildActivity(ScenicNavigationActivity.class, new Intent().putExtra(":SCENIC", westLake())).setup().get();
        ServerRule.idleUntil(() -> scenic.currentLocation != null);
        assertFalse("the scenic screen too, by the lake", scenic.findViewById(R.id.radio_bus).isEnabled());
    }

    @Test
    public void fromTheScenicPageFarAwayTheLocationCardLeadsToADriveAndItsNavigation() throws Exception {
        // the default position: Beijing, far from the lake
        android.app.Activity detail = Robolectric.buildActivity(android.app.Activity.class).create().get();
        PoiNavigationActivity.launcher(detail, westLake(), false);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        PoiNavigationActivity activity = Robolectric.buildActivity(PoiNavigationActivity.class, intent).setup().get();
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.location_container).getVisibility());
        assertEquals("西湖", text(activity, R.id.txt_location_addr));
        assertEquals("位置", text(activity, R.id.toolbar_title));
        assertEquals(View.GONE, activity.findViewById(R.id.cardview_result).getVisibility());
        Rect locate = new Rect(), card = new Rect();
        activity.findViewById(R.id.img_location).getGlobalVisibleRect(locate);
        activity.findViewById(R.id.cardview_location).getGlobalVisibleRect(card);
        assertFalse("the locate button shows beside the place's card, not under it", Rect.intersects(locate, card));
        activity.findViewById(R.id.img_location).performClick(); // back to where the user stands
        idle(600);
        assertEquals(activity.currentLocation.getLatitude(), activity.aMap.getCameraPosition().target.latitude, 1e-6);

        activity.findViewById(R.id.img_location_navi).performClick();
        ServerRule.idleUntil(() -> activity.findViewById(R.id.cardview_result).getVisibility() == View.VISIBLE);
        idle(500);
        assertEquals("驾车出行", text(activity, R.id.txt_navi_des_title));
        assertTrue(text(activity, R.id.txt_navi_des_content).endsWith("km"));
        assertEquals("the route card takes the locate button's place", View.GONE, activity.findViewById(R.id.img_location).getVisibility());
        assertEquals("the modes show", View.VISIBLE, activity.findViewById(R.id.radio_group_route).getVisibility());
        assertEquals("and the navigation button goes", View.GONE, activity.findViewById(R.id.location_container).getVisibility());

        // no bus runs between Beijing and Hangzhou
        activity.findViewById(R.id.radio_bus).performClick();
        idle(500);
        assertEquals("未找到路线", ShadowToast.getTextOfLatestToast());
        assertEquals("驾车出行", text(activity, R.id.txt_navi_des_title));

        activity.findViewById(R.id.radio_car).performClick();
        idle(500);
        activity.findViewById(R.id.layout_right_menu).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
        // the route card's own start button does the same
        activity.findViewById(R.id.linear_begin_navi).performClick();
        assertEquals(SimpleNaviActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLocationCardsNavigationTappedBeforeTheFirstFixPlansTheRouteWhenItComes() throws Exception {
        Intent intent = new Intent().putExtra(":SCENIC", westLake()).putExtra(":IS_AUTO_NAVI", false);
        ActivityController<PoiNavigationActivity> made = Robolectric.buildActivity(PoiNavigationActivity.class, intent).create().start().postCreate(null);
        made.get().findViewById(R.id.img_location_navi).performClick(); // the fix comes only once the screen is resumed
        PoiNavigationActivity activity = made.resume().visible().get();
        ServerRule.idleUntilRepliesAreIn();
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardview_result).getVisibility());
        assertEquals("驾车出行", text(activity, R.id.txt_navi_des_title));
    }

    @Test
    public void turningThePhoneKeepsTheDestinationOfBothScreens() {
        LatLngName pagoda = new LatLngName("1002", 30.2310, 120.1490, "雷峰塔");
        pagoda.addr = "南山路15号";
        Intent intent = new Intent().putExtra(":SCENIC", pagoda);
        ActivityController<ScenicNavigationActivity> scenic =
                Robolectric.buildActivity(ScenicNavigationActivity.class, intent).setup();
        scenic.recreate();
        assertEquals("雷峰塔", text(scenic.get(), R.id.toolbar_title));

        ActivityController<PoiNavigationActivity> poi =
                Robolectric.buildActivity(PoiNavigationActivity.class, intent).setup();
        poi.recreate(); // opened with navigation at once, as the one-argument launcher does
        assertFalse(poi.get().isFinishing());
        assertEquals("雷峰塔", text(poi.get(), R.id.toolbar_title));
        assertEquals(View.GONE, poi.get().findViewById(R.id.location_container).getVisibility());
    }

    @Test
    public void thePoiScreenOpenedWithoutADestinationSaysSoAndCloses() {
        ActivityController<PoiNavigationActivity> poi = Robolectric.buildActivity(PoiNavigationActivity.class, new Intent()).create();
        idle(100);
        assertTrue(poi.get().isFinishing());
        assertEquals("导航失败：没有目的地", com.drarinix.zhangtu.testing.Accounts.lastToast());
        poi.destroy();
    }
}
