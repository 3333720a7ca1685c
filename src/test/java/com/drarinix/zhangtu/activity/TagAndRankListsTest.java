package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.RankListActivity;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The lists opened by a tag, a scenic spot or the rankings, and the map that pages through spots. */
@RunWith(RobolectricTestRunner.class)
public class TagAndRankListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The toolbar's back button shows and closes the screen. */
    static void backCloses(Activity screen) {
        View back = screen.findViewById(R.id.layout_left_menu);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRankListShowsTheServersRankings() throws Exception {
        Activity from = Screens.caller();
        RankListActivity.luanch(from);
        RankListActivity ranks = Screens.open(from, RankListActivity.class);
        View root = Screens.root(ranks);
        ServerRule.idleUntil(() -> Screens.withText(root, "十大古刹") != null);
        RecyclerView list = (RecyclerView) ranks.findViewById(R.id.recyclerview_rank);
        assertEquals("the banner, its divider and two rankings", 4, list.getAdapter().getItemCount());
        View banner = ((ViewGroup) list.getChildAt(0).findViewById(R.id.autoscrollviewpager_ad)).getChildAt(0);
        assertTrue("its design picture", Screens.picture((com.facebook.drawee.view.SimpleDraweeView) banner).contains("rank_1_design.png"));
        com.facebook.drawee.view.SimpleDraweeView icon = list.getChildAt(2).findViewById(R.id.imageview_pic);
        int[] asked = Screens.askedSize(icon);
        assertEquals("a ranking's icon shown whole at the size asked of the server", asked[0] + "x" + asked[1], icon.getWidth() + "x" + icon.getHeight());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse("the spinner stops", ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) ranks.findViewById(R.id.layout_swipe_list)).isRefreshing());
        backCloses(ranks);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRankBannerMarksItsFirstPageStopsUnderAFingerAndAPullDownToOnePageLeavesNoDots() throws Exception {
        List<Object> focus = (List<Object>) ((Map<String, Object>) server.data().get("ranks")).get("focus");
        focus.addAll(java.util.Arrays.asList(focus.get(0), focus.get(0)));
        Activity from = Screens.caller();
        RankListActivity.luanch(from);
        RankListActivity ranks = Screens.open(from, RankListActivity.class);
        RecyclerView list = (RecyclerView) ranks.findViewById(R.id.recyclerview_rank);
        ServerRule.idleUntil(() -> list.getChildCount() > 0 && ((ViewGroup) list.getChildAt(0).findViewById(R.id.ad_layout_dot)).getChildCount() == 3);
        ViewGroup dots = (ViewGroup) list.getChildAt(0).findViewById(R.id.ad_layout_dot);
        assertFalse("the first page's dot is marked", dots.getChildAt(0).isEnabled());
        ViewPager pager = (ViewPager) list.getChildAt(0).findViewById(R.id.autoscrollviewpager_ad);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("a finger holds the banner still", 1, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("and lets go of it", 2, pager.getCurrentItem());
        focus.subList(1, 3).clear();
        Screens.pull(ranks.findViewById(R.id.layout_swipe_list));
        ServerRule.idleUntil(() -> ((ViewPager) list.getChildAt(0).findViewById(R.id.autoscrollviewpager_ad)).getAdapter().getCount() == 1);
        assertEquals("one page, no dots", 0, dots.getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTagsSpotsAreListedUnderItsNameAndOneOpens() throws Exception {
        ((List<Map<String, Object>>) server.data().get("scenics")).get(2).put("rank", "5"); // 故宫, a 5A spot
        ExploreTagListActivity list = historyTag();
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "灵隐寺") != null);
        assertEquals("its grade", "5A", Screens.<TextView>inRow(root, "故宫", R.id.txt_rank).getText().toString());
        assertTrue("the match ring, drawn white, stands on the picture", Screens.overlap(Screens.inRow(root, "灵隐寺", R.id.degreeview), Screens.inRow(root, "灵隐寺", R.id.draweeview_item_main_explore_top)));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview_explore_tag_list);
        assertEquals("three spots and the end row", 4, rows.getAdapter().getItemCount());
        Screens.pull(list.findViewById(R.id.swipe_explore_tag_list)); // pulled down: listed afresh
        ServerRule.idleUntil(() -> !((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) list.findViewById(R.id.swipe_explore_tag_list)).isRefreshing());
        assertEquals(4, rows.getAdapter().getItemCount());
        assertNotNull(Screens.withText(root, "历史古迹"));
        Screens.<View>inRow(root, "故宫", R.id.draweeview_item_main_explore_top).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", ((com.drarinix.zhangtu.bean.Scenic) detail.getSerializableExtra("scenic")).scenic_id);
        Screens.<View>inRow(root, "故宫", R.id.imageview_item_main_explore_more).performClick(); // its arrow opens its pictures
        assertEquals(GalleryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ViewGroup pics = Screens.inRow(root, "故宫", R.id.layout_pics); // and so does its last picture, "更多"
        ((ViewGroup) pics.getChildAt(pics.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        server.server.stop(); // pulled again with the server gone: the list says so
        Screens.pull(list.findViewById(R.id.swipe_explore_tag_list));
        ServerRule.idleUntil(() -> "列表加载失败".equals(Accounts.lastToast()));
        backCloses(list);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aLongSpotNameAndAddressLeaveItsDistanceInTheRow() throws Exception {
        Map<String, Object> lingyin = ((List<Map<String, Object>>) server.data().get("scenics")).get(1);
        lingyin.put("scenic_name", "灵隐寺飞来峰景区北高峰索道与永福寺禅院");
        lingyin.put("scenic_addr", "浙江省杭州市西湖区灵隐路法云弄一号灵隐寺景区游客服务中心北门");
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication()); // distances from the phone's fix
        ServerRule.idleUntil(() -> LocationHelper.getInstance().getLastLocation() != null);
        ExploreTagListActivity list = historyTag();
        TextView distance = Screens.inRow(Screens.root(list), "灵隐寺飞来峰", R.id.txt_distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertTrue("whole on one line, inside the row", Screens.wholeInItsRow(distance));
    }

    @Test
    public void aTagsRecordsAreListedUnderItsName() throws Exception {
        server.server.backend().addRecord("10001", "{\"content\":\"Old temple bells\",\"tags_id\":[\"2\"]}");
        server.server.backend().addRecord("10001", "{\"content\":\"Quiet lake\",\"tags_id\":[\"1\"]}");
        Activity from = Screens.caller();
        RecordTagListActivity.launch(from, "2", "历史古迹");
        RecordTagListActivity list = Screens.open(from, RecordTagListActivity.class);
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "Old temple bells") != null);
        assertEquals(null, Screens.withText(root, "Quiet lake"));
        assertNotNull(Screens.withText(root, "历史古迹"));
        ServerRule.idleUntil(() -> ((com.drarinix.zhangtu.view.pageview.PageRecyclerView) list.findViewById(R.id.pageRecyclerView)).getState()
                == com.drarinix.zhangtu.view.pageview.PageState.End); // all on one page: the list says it ends
        assertNotNull("its foot shows it", Screens.withText(root, list.getString(R.string.page_footer_end)));
        server.server.backend().addRecord("10001", "{\"content\":\"Incense smoke\",\"tags_id\":[\"2\"]}");
        Screens.pull(list.findViewById(R.id.layout_swipe)); // pulled down: listed afresh, and the spinner stops
        ServerRule.idleUntil(() -> Screens.withText(root, "Incense smoke") != null
                && !((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) list.findViewById(R.id.layout_swipe)).isRefreshing());
        assertEquals("two records and the end row", 3, ((RecyclerView) Screens.row(root, "Incense smoke").getParent()).getAdapter().getItemCount());
        RecordTagListActivity.launch(list, "1", "自然风光"); // another tag's list opened over it
        RecordTagListActivity other = Screens.open(list, RecordTagListActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(other), "Quiet lake") != null);
        com.drarinix.zhangtu.AppContext.sendLoginSuccess(other); // a sign-in lists both afresh: the list beneath gets its reply too
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("the list beneath stops its spinner", ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) list.findViewById(R.id.layout_swipe)).isRefreshing());
        backCloses(list);
    }

    @Test
    public void aSpotsRecordsAreListedAndItsPublishButtonOpensPublishing() throws Exception {
        Accounts.signedIn(server, "13800000901", "secret");
        server.server.backend().addRecord("10001", "{\"content\":\"Boats at dusk\",\"scenic_id\":\"101\"}");
        server.server.backend().addRecord("10001", "{\"content\":\"Red walls\",\"scenic_id\":\"201\"}");
        Activity from = Screens.caller();
        ScenicRecordListActivity.launcher(from, "101");
        ScenicRecordListActivity list = Screens.open(from, ScenicRecordListActivity.class);
        View root = Screens.root(list);
        ServerRule.idleUntil(() -> Screens.withText(root, "Boats at dusk") != null);
        assertEquals(null, Screens.withText(root, "Red walls"));
        int rows = ((RecyclerView) Screens.row(root, "Boats at dusk").getParent()).getAdapter().getItemCount();
        server.server.backend().addRecord("10001", "{\"content\":\"Rain on the pier\",\"scenic_id\":\"101\"}");
        Screens.pull(list.findViewById(R.id.layout_swipe)); // pulled down: listed afresh
        ServerRule.idleUntil(() -> Screens.withText(root, "Rain on the pier") != null);
        assertEquals(rows + 1, ((RecyclerView) Screens.row(root, "Boats at dusk").getParent()).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) { // more than the ten a page holds
            server.server.backend().addRecord("10001", "{\"content\":\"Pier " + i + "\",\"scenic_id\":\"101\"}");
        }
        PageRecyclerView records = list.findViewById(R.id.pageRecyclerView);
        Screens.pull(list.findViewById(R.id.layout_swipe));
        ServerRule.idleUntil(() -> records.getAdapter().getItemCount() == 11); // the first ten and the last row
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // pulled out of reach: the ten stay, and no later page repeats them
        Screens.pull(list.findViewById(R.id.layout_swipe));
        ServerRule.idleUntil(() -> list.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        server.pulledWhileTheNextPageIsDueAndLost(list.findViewById(R.id.layout_swipe), records, 400, -30, 10);
        ServerRule.idleUntil(() -> { // a finger scrolls to the end: the next page joins the first
            Screens.drag(records, 400, -30, 10);
            return records.getAdapter().getItemCount() != 11;
        });
        assertEquals("all twelve and the end row", 13, records.getAdapter().getItemCount());
        server.pulledOutOfReach(list.findViewById(R.id.layout_swipe), records);
        assertEquals("a failed pull keeps the end row", PageState.End, records.getState());

        View publish = list.findViewById(R.id.layout_right_menu);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        assertEquals(PublishActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        backCloses(list);
    }

    @Test
    public void theBrowsedSpotsArePagedAndATappedMarkerTurnsThePager() throws Exception {
        ArrayList<Scenic> spots = new ArrayList<>();
        for (Object[] each : new Object[][]{{"101", "西湖", 30.2460, 120.1450}, {"102", "灵隐寺", 30.2400, 120.1010}}) {
            Scenic spot = new Scenic();
            spot.scenicId = (String) each[0];
            spot.scenicName = (String) each[1];
            spot.scenicLat = (Double) each[2];
            spot.scenicLng = (Double) each[3];
            spot.scenicType = "1";
            spots.add(spot);
        }
        Activity from = Screens.caller();
        PoiBrowseActivity.launch(from, spots, null, "杭州景点");
        PoiBrowseActivity browse = Screens.open(from, PoiBrowseActivity.class);
        View root = Screens.root(browse);
        ServerRule.idleUntil(() -> Screens.withText(root, "西湖") != null);
        assertNotNull(Screens.withText(root, "杭州景点"));
        ViewPager pager = (ViewPager) ((ViewGroup) browse.findViewById(R.id.pagerview_poi_browse)).getChildAt(0);
        assertEquals(0, pager.getCurrentItem());

        MapView map = (MapView) browse.findViewById(R.id.cngmapview_poi_browser);
        ServerRule.idleUntil(() -> { // the markers, made off the main thread, are in and the map takes them in
            ScenicPoiMapTest.idle(100);
            return map.getMap().getCameraPosition().target.latitude < 31;
        });
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(30.2400, 120.1010));
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
        ScenicPoiMapTest.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0); // the pager turned back: the map goes back to its spot
        ScenicPoiMapTest.idle(1000);
        assertEquals(120.1450, map.getMap().getCameraPosition().target.longitude, 0.001);
        backCloses(browse);
    }

    /** The spots of the history tag, opened as the explore tab opens a tag. */
    private static ExploreTagListActivity historyTag() {
        Tag history = new Tag();
        history.tagId = "2";
        history.tagName = "历史古迹";
        Activity from = Screens.caller();
        ExploreTagListActivity.launch(from, history, 0);
        return Screens.open(from, ExploreTagListActivity.class);
    }
}
