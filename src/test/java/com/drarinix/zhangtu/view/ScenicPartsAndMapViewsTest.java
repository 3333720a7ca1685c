package com.drarinix.zhangtu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiBrowseActivity;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.bean.db.Region;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.map.CurrentScenicView;
import com.drarinix.zhangtu.view.map.MapRegionView;
import com.drarinix.zhangtu.view.map.MapScopeView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailOperationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Parts that no screen hosts yet, each in a plain activity: a spot's action bar, the current-spot card and the map's region and scope pickers; the map's point cards. */
@RunWith(RobolectricTestRunner.class)
public class ScenicPartsAndMapViewsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static Scenic westLake() {
        Scenic lake = new Scenic();
        lake.scenicId = "101";
        lake.scenicName = "西湖";
        lake.scenicImg = "";
        return lake;
    }

    private static String spotInfo() throws Exception {
        ServerRule.Reply info = new ServerRule.Reply();
        MapApi.getScenic("101", "scenic", info);
        return info.await();
    }

    @Test
    public void theActionBarRecommendsAndKeepsTheSpot() throws Exception {
        Accounts.signedIn(server, "13800000621", "secret");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScenicDetailOperationView bar = new ScenicDetailOperationView(screen);
        screen.setContentView(bar);
        bar.setData(westLake());

        bar.findViewById(R.id.linearlayout_recommend).performClick();
        assertTrue(bar.findViewById(R.id.imageview_recommend).isSelected());
        ServerRule.idleUntil(() -> spotInfo().contains("\"scenic_like_cnt\":1"));

        bar.findViewById(R.id.linearlayout_fav).performClick();
        assertTrue(bar.findViewById(R.id.imageview_fav).isSelected());
        ServerRule.idleUntil(() -> {
            Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync sends it
            return spotInfo().contains("\"scenic_favorite_cnt\":1");
        });
    }

    @Test
    public void theActionBarTakesARecommendTapBeforeItsSpotArrives() throws Exception {
        Accounts.signedIn(server, "13800000622", "secret");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScenicDetailOperationView bar = new ScenicDetailOperationView(screen);
        screen.setContentView(bar);

        bar.findViewById(R.id.linearlayout_recommend).performClick(); // no spot yet
        assertFalse(bar.findViewById(R.id.imageview_recommend).isSelected());
    }

    @Test
    public void theCurrentSpotCardStartsTheGuideWithTheSpotsPoints() throws Exception {
        Scenic lake = westLake();
        lake.allowNav = "1";
        AppContext.currentScenic = lake;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentScenicView card = new CurrentScenicView(screen);
        screen.setContentView(card);
        card.refresh();
        assertTrue(Screens.withText(card, "西湖") != null && Screens.withText(card, "开始导游") != null);

        card.findViewById(R.id.textView_open).performClick();
        ScenicPoiListActivity guide = Screens.open(screen, ScenicPoiListActivity.class);
        RecyclerView points = (RecyclerView) guide.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> points.getAdapter().getItemCount() > 1);
    }

    @Test
    public void theCurrentSpotCardOpensNothingOnceTheSpotIsLeft() throws Exception {
        AppContext.currentScenic = westLake();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentScenicView card = new CurrentScenicView(screen);
        screen.setContentView(card);
        card.refresh();
        AppContext.currentScenic = null; // the card still shows the spot

        card.findViewById(R.id.textView_open).performClick();
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theRegionPickerListsTheServersRegionsAndReportsThePick() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapRegionView picker = new MapRegionView(screen);
        screen.setContentView(picker);
        List<Region> picked = new ArrayList<Region>();
        picker.setRegionListener(new MapRegionView.RegionListener() {
            @Override public void onRegionChanged(Region region) { picked.add(region); }
            @Override public void onShow() { }
            @Override public void onHide() { }
        });

        Screens.inRow(picker, "杭州", R.id.textView_name).performClick();
        assertEquals("330100", picked.get(0).getRegion_id());
        assertEquals(View.INVISIBLE, picker.getVisibility());

        picker.show();
        Screens.inRow(picker, "杭州", R.id.textView_name).performClick(); // the same region again
        assertEquals(1, picked.size());
    }

    @Test
    public void theScopePickerReportsTheRadiusDraggedTo() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MapScopeView picker = new MapScopeView(screen);
        screen.setContentView(picker);
        List<MapScopeView.MapScope> picked = new ArrayList<MapScopeView.MapScope>();
        picker.setOnScopeChangeListener(picked::add);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle(); // laid out
        View bar = picker.findViewById(R.id.seekbar);
        float y = bar.getHeight() / 2f, end = bar.getWidth() - 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, end, y, 0));
        assertEquals(MapScopeView.MapScope.KM50, picked.get(0));
        assertEquals(MapScopeView.MapScope.KM50, picker.getScope());
        assertEquals(View.INVISIBLE, picker.getVisibility());
    }

    @Test
    public void aPointsCardOnTheMapOpensItsDetails() throws Exception {
        ArrayList<Poi> points = new ArrayList<Poi>();
        Poi bridge = new Poi();
        bridge.poiId = "1001";
        bridge.poiName = "断桥残雪";
        bridge.poiLat = 30.258;
        bridge.poiLng = 120.151;
        bridge.poiImg = "";
        points.add(bridge);
        Activity from = Screens.caller();
        PoiBrowseActivity.launch(from, null, points, "西湖景点");
        PoiBrowseActivity browse = Screens.open(from, PoiBrowseActivity.class);
        View card = Screens.withText(Screens.root(browse), "断桥残雪");
        while (!(card.getParent() instanceof android.support.v4.view.ViewPager)) {
            card = (View) card.getParent();
        }
        card.performClick();
        PoiDetailActivity detail = Screens.open(browse, PoiDetailActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "冬日雪后最美") != null); // the server's details
    }
}
