package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.core.http.HttpClient;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.GroupHeaderView;
import com.drarinix.zhangtu.view.RecommendItemView;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.CircleImageView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Interceptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InterruptedIOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The square tab's recommend entries, in the order of their weight, open the best trips, the best destinations and the privileges. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The square tab's recommend entry named name, once the tab shows it. */
    private static View entry(MainActivity main, String name) throws Exception {
        View root = Screens.root(main);
        ServerRule.idleUntil(() -> Screens.withText(root, name) != null);
        View entry = Screens.withText(root, name);
        while (!(entry instanceof RecommendItemView)) {
            entry = (View) entry.getParent();
        }
        return entry;
    }

    /** Taps the square tab's recommend entry named name and starts the screen it opens. */
    private static <T extends Activity> T open(String name, Class<T> expected) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, name).performClick();
        return Robolectric.buildActivity(expected, next(main, expected)).setup().get();
    }

    private User owner;

    private void aTrip(String name) throws Exception {
        if (owner == null) owner = Accounts.signedIn(server, "13800000901", "secret");
        SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", r));
    }

    @Test
    public void theSquareTabOutOfReachOfTheServerStopsItsSpinner() throws Exception {
        server.server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.squareup.okhttp.Dispatcher calls = com.drarinix.core.http.HttpClient.client.getDispatcher();
        ServerRule.idleUntil(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_square_recommend)).isRefreshing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aPullOrATripChangeOnTheSquareTabBringsATripMadeSince() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, "排行榜");
        aTrip("Made since");
        Screens.pull(main.findViewById(R.id.swipe_square_recommend));
        ServerRule.idleUntil(() -> shows(main, "Made since"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup swipe = main.findViewById(R.id.swipe_square_recommend);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof CircleImageView) assertEquals("the pull's spinner is put away", View.GONE, swipe.getChildAt(i).getVisibility());
        }
        aTrip("Made elsewhere"); // and without a pull, once a trip screen tells of a change
        com.drarinix.zhangtu.AppContext.sendTripReference(main); // as the trip screens do once the server has the change
        ServerRule.idleUntil(() -> shows(main, "Made elsewhere"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongTripNameRunsOnOneLineOnTheSquare() throws Exception {
        String name = "Three slow days along the river from the old town to the sea";
        aTrip(name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(main), name) != null);
        assertEquals("one scrolling line, as the row selects it to run", 1, Screens.withText(Screens.root(main), name).getLineCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title takes its real lines
    @SuppressWarnings("unchecked")
    public void aLongGroupTitleOnTheSquareLeavesItsArrowInTheOpen() throws Exception {
        String title = "去哪儿玩最热门的目的地：从江南水乡到西北大漠再到海边小城，大家都在去的地方";
        Map<String, Object> group = (Map<String, Object>) ((Map<String, Object>) server.data().get("recommend")).get("destination");
        group.put("name", title);
        group.put("sub_name", "从江南水乡到西北大漠再到海边小城，每个周末都有很多人从这里出发");
        group.put("sort", 0); // the first group, on the first screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(main), title) != null);
        View header = Screens.withText(Screens.root(main), title);
        while (!(header instanceof GroupHeaderView)) header = (View) header.getParent();
        View arrow = header.findViewById(R.id.imageview_right);
        assertEquals(View.VISIBLE, arrow.getVisibility()); // the group opens its list
        assertFalse("the title runs over the arrow", Screens.overlap(arrow, Screens.withText(header, title)));
        TextView subtitle = (TextView) header.findViewById(R.id.textview_subtitle); // under the title in the header's fixed 64dp
        assertTrue("the subtitle shows whole", subtitle.getHeight() >= subtitle.getLayout().getHeight() && ((View) subtitle.getParent()).getHeight() < header.getHeight());
    }

    @Test
    public void theBestTripsAreListed() throws Exception {
        aTrip("Along the Grand Canal");
        OptimalTripListActivity trips = open("精选行程", OptimalTripListActivity.class);
        ServerRule.idleUntil(() -> shows(trips, "Along the Grand Canal"));
        String uid = com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().getUser().uid; // a new trip, then pulled down
        SocialData.call(r -> BaseApi.addTrip(uid, "{\"trip_name\":\"Up the Yellow Mountain\",\"join_check\":\"0\"}", "addtrip", r));
        ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(trips.refreshLayout, "listener")).onRefresh();
        ServerRule.idleUntil(() -> shows(trips, "Up the Yellow Mountain"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // its spinner is down
        server.server.stop(); // pulled down again out of reach of the server
        ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(trips.refreshLayout, "listener")).onRefresh();
        ServerRule.idleUntil(() -> trips.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse("the spinner stops", trips.refreshLayout.isRefreshing());
    }

    @Test
    public void theBestTripsOfTheNextPageJoinTheFirst() throws Exception {
        OptimalTripListActivity trips = bestTripsOfElevenTrips("13800000901");
        int rows = trips.adapter.getItemCount();
        ServerRule.idleUntil(() -> { // a finger scrolls to the end: the next page joins the first
            Screens.drag(trips.recyclerView, 400, -30, 10);
            return trips.adapter.getItemCount() > rows;
        });
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("eleven trips and the end row", 12, trips.adapter.getItemCount());
    }

    @Test
    public void theBestTripsNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        OptimalTripListActivity trips = bestTripsOfElevenTrips("13800000903");
        nextPageOutOfReachThenBack(trips, trips.recyclerView, trips.adapter);
    }

    @Test
    public void theBestTripsScrolledToTheEndWhileAPullIsDueAreListedOnce() throws Exception {
        OptimalTripListActivity trips = bestTripsOfElevenTrips("13800000905");
        pullThenScrollToTheEndAnsweredInTurn("trip/bestTrip", trips.refreshLayout, trips.recyclerView);
    }

    /** Pulls swipe, then drags list to its end before the pull is answered; the next page (asked at path) is answered once the pull's first page shows: the list shows that page once. */
    private void pullThenScrollToTheEndAnsweredInTurn(String path, SwipeRefreshLayout swipe, PageRecyclerView list) throws Exception {
        int firstPage = list.getAdapter().getItemCount();
        AtomicInteger asked = new AtomicInteger();
        CountDownLatch pullShown = new CountDownLatch(1);
        Thread[] nextPage = new Thread[1];
        Interceptor answeredInTurn = chain -> { // the next page, asked after the pull, is answered after it too
            if (chain.request().urlString().endsWith(path) && asked.incrementAndGet() == 2) {
                try {
                    pullShown.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                nextPage[0] = Thread.currentThread();
            }
            return chain.proceed(chain.request());
        };
        HttpClient.client.interceptors().add(answeredInTurn);
        try {
            synchronized (server.server.backend()) { // pulled, then dragged to the end before the pull is answered
                Screens.pull(swipe);
                ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return list.getState() == PageState.Loading; });
            }
            ServerRule.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); return !swipe.isRefreshing(); }); // the pull's first page is shown, its spinner down
            pullShown.countDown();
            ServerRule.idleUntil(() -> nextPage[0] != null && nextPage[0].getState() != Thread.State.RUNNABLE && nextPage[0].getState() != Thread.State.BLOCKED); // its reply handed over
        } finally {
            pullShown.countDown();
            HttpClient.client.interceptors().remove(answeredInTurn);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first page once", firstPage, list.getAdapter().getItemCount());
    }

    /** The best trips' list, once its first page shows, with eleven trips of a signed-in owner (a page holds 10). */
    private OptimalTripListActivity bestTripsOfElevenTrips(String phone) throws Exception {
        User owner = Accounts.signedIn(server, phone, "secret");
        for (int i = 1; i <= 11; i++) {
            String name = "Trip " + i;
            SocialData.call(r -> BaseApi.addTrip(owner.uid, "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "addtrip", r));
        }
        OptimalTripListActivity trips = open("精选行程", OptimalTripListActivity.class);
        ServerRule.idleUntil(() -> shows(trips, "Trip"));
        return trips;
    }

    /** Drags the list to its end while the server is out of reach until the failure is told, then with the server back until one more row (the next page) comes. */
    private void nextPageOutOfReachThenBack(android.app.Activity screen, RecyclerView list, RecyclerView.Adapter<?> rows) throws Exception {
        int firstPage = rows.getItemCount();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the next page is out of reach
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()); });
        assertEquals("its warning icon", R.drawable.icon_toast_warning, Accounts.lastToastIcon());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return rows.getItemCount() == firstPage + 1; });
    }

    @Test
    public void theEntriesStandInTheOrderOfTheirWeight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) entry(main, "排行榜").getParent();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.append(((TextView) strip.getChildAt(i).findViewById(R.id.textView_recommend_name)).getText()).append(' ');
        }
        assertEquals("精选行程 去哪儿玩 旅行特权 排行榜 ", names.toString());
        assertTrue("each with its icon", Screens.picture((SimpleDraweeView) strip.getChildAt(3).findViewById(R.id.draweeView_recommend_icon)).endsWith("img/module_4.png"));
        strip.getChildAt(3).performClick(); // the last entry opens the rankings
        next(main, RankActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tag is drawn
    public void theBestDestinationsAreListed() throws Exception {
        OptimalDestinationListActivity destinations = open("去哪儿玩", OptimalDestinationListActivity.class);
        ServerRule.idleUntil(() -> shows(destinations, "丽江"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a card's name has room under its picture", Screens.withText(Screens.root(destinations), "丽江").getHeight() > 0);
        assertTrue("杭州's tag", shows(destinations, "热门"));
        assertTrue("热门 reads on its orange", Screens.wordContrast(Screens.withText(Screens.root(destinations), "热门")) >= 3);
        Screens.row(Screens.root(destinations), "丽江").performClick(); // a destination opens its page
        assertTrue(next(destinations, BrowserActivity.class).getStringExtra("url").endsWith("page/destination/3"));
        int rows = destinations.adapter.getItemCount();
        destinations.recyclerView.scrollToPosition(rows - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the list's end says so", shows(destinations, "没有更多了"));
        new DestinationRefreshListener(destinations).onRefresh(); // pulled down: listed afresh
        long settled = System.currentTimeMillis() + 1500;
        ServerRule.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(rows, destinations.adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the spinner is taken down 100 ms after the list
        assertFalse("the pull's spinner stops", destinations.refreshLayout.isRefreshing());
        destinations.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(destinations.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBestDestinationsNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        java.util.List<Object> listed = (java.util.List<Object>) server.data().get("destinations");
        for (int i = 4; i <= 11; i++) { // a page holds 10
            Map<String, Object> town = new LinkedHashMap<String, Object>();
            town.put("id", String.valueOf(i));
            town.put("name", "Town " + i);
            listed.add(town);
        }
        OptimalDestinationListActivity destinations = open("去哪儿玩", OptimalDestinationListActivity.class);
        ServerRule.idleUntil(() -> shows(destinations, "丽江"));
        pullThenScrollToTheEndAnsweredInTurn("destination/getlist", destinations.refreshLayout, destinations.recyclerView); // the first page once
        nextPageOutOfReachThenBack(destinations, destinations.recyclerView, destinations.adapter);
    }

    @Test
    public void thePrivilegesAreListedOnOpening() throws Exception {
        aTrip("Tea villages");
        OptimalPrivilegeListActivity privileges = open("旅行特权", OptimalPrivilegeListActivity.class);
        ServerRule.idleUntil(() -> shows(privileges, "Tea villages"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse("the spinner stops", privileges.refreshLayout.isRefreshing());
        int rows = privileges.adapter.getItemCount();
        String me = com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().getUser().uid;
        SocialData.call(r -> BaseApi.addTrip(me, "{\"trip_name\":\"Rice terraces\",\"join_check\":\"0\"}", "addtrip", r));
        new PrivilegeRefreshListener(privileges).onRefresh(); // pulled down
        ServerRule.idleUntil(() -> privileges.adapter.getItemCount() != rows);
        assertEquals("the old trips once, the new one added", rows + 1, privileges.adapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the square tab in view
    @SuppressWarnings("unchecked")
    public void theActivitysDatesAreShownInTheZoneThePhoneIsInNow() throws Exception {
        View before = Screens.root(Robolectric.buildActivity(MainActivity.class).setup().get());
        ServerRule.idleUntil(() -> Screens.withText(before, "西湖夜游") != null);
        Map<String, Object> activity = (Map<String, Object>) ((Map<String, Object>) server.data().get("recommend")).get("activity");
        ((Map<String, Object>) ((List<Object>) activity.get("list")).get(0)).put("status", 0); // and now one to come
        TimeZone home = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago")); // the phone lands 11 hours west of UTC
        try {
            View root = Screens.root(Robolectric.buildActivity(MainActivity.class).setup().get());
            ServerRule.idleUntil(() -> Screens.withText(root, "西湖夜游") != null);
            assertTrue(shows(root, "2026/04/30 至 2026/05/06")); // sent as 04:00 UTC on May 1 and 7
            assertEquals("预告", ((TextView) Screens.inRow(root, "西湖夜游", R.id.textView_state)).getText().toString());
        } finally {
            TimeZone.setDefault(home);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the fonts' own line heights
    public void aGroupTitlesSubtitleIsShownWholeInItsRow() throws Exception {
        RuntimeEnvironment.setFontScale(1.3f); // even in large text
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView subtitle = Screens.withText(Screens.row(Screens.root(main), "大家都在去"), "大家都在去");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("its line has room", subtitle.getLayout().getHeight() <= subtitle.getHeight());
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the square tab in view
    @SuppressWarnings("unchecked")
    public void theSquareTabsBannerRowsAndClickableGroupTitlesOpenTheirPages() throws Exception {
        aTrip("Lakeside loop");
        Map<String, Object> palace = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) ((Map<String, Object>) server.data().get("recommend")).get("scenic")).get("list")).get(1);
        palace.put("open_type", 2); palace.put("data_type", 1); palace.put("scenic_id", "2001"); // a point sent in the spots' row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = Screens.root(main);

        Screens.row(root, "西湖").performClick(); // open_type 1: its page in the app's browser
        Intent spot = next(main, BrowserActivity.class);
        assertTrue(spot.getStringExtra("url").endsWith("page/scenic/101"));
        Screens.row(root, "推荐景区").performClick(); // a group title that opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        Screens.row(root, "灵隐寺").performClick(); // open_type 2, data_type 0: the app's own scenic page
        assertEquals("102", ((Scenic) next(main, ScenicDetailActivity.class).getSerializableExtra("scenic")).scenic_id);
        Screens.row(root, "故宫").performClick(); // open_type 2, data_type 1: the app's own page of a point
        assertEquals("2001", ((Poi) next(main, PoiDetailActivity.class).getSerializableExtra("poi")).poi_id);
        assertTrue("a spot's town", shows(Screens.row(root, "灵隐寺"), "杭州"));
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerview_square_recommend);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.autoscrollviewpager_ad)).getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().endsWith("page/scenic/101")); // the banner, outside the app

        assertTrue(shows(root, "2026/05/01 至 2026/05/07")); // the activity's dates, sent in seconds
        assertEquals("进行中", ((TextView) Screens.inRow(root, "西湖夜游", R.id.textView_state)).getText().toString()); // and its state
        assertTrue("and its subtitle", shows(Screens.row(root, "西湖夜游"), "湖上看灯"));
        Screens.row(root, "西湖夜游").performClick();
        assertTrue(next(main, BrowserActivity.class).getStringExtra("url").endsWith("page/activity/1"));
        assertTrue(shows(root, "专享时间：2026/05/01-2026/05/28")); // the offer's dates, sent in seconds
        assertTrue("the offer's place and tag", shows(Screens.row(root, "茶园门票八折"), "龙井村") && shows(Screens.inRow(root, "茶园门票八折", R.id.relative_scenic_tag), "八折"));
        Screens.row(root, "茶园门票八折").performClick();
        assertTrue(next(main, BrowserActivity.class).getStringExtra("url").endsWith("page/privilege/1"));

        assertEquals("a group that opens a list shows its arrow", View.VISIBLE, Screens.inRow(root, "目的地", R.id.imageview_right).getVisibility());
        Screens.row(root, "目的地").performClick();
        next(main, OptimalDestinationListActivity.class);
        assertTrue("杭州's tag", shows(Screens.inRow(root, "浙江", R.id.relative_scenic_tag), "热门"));
        Screens.row(root, "浙江").performClick();
        assertTrue(next(main, BrowserActivity.class).getStringExtra("url").endsWith("page/destination/1"));

        Screens.row(root, "Lakeside loop").performClick(); // a trip being travelled now
        Trip trip = (Trip) next(main, TripRecordListActivity.class).getSerializableExtra("trip");
        assertEquals("Lakeside loop", trip.trip_name);
        Screens.row(root, "正在旅行").performClick();
        next(main, OptimalTripListActivity.class);
    }

    @Test
    public void theSquaresBannerOpensInThePhonesOwnBrowser() throws Exception {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Main");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a start no app takes throws, as on a phone
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerview_square_recommend);
        ServerRule.idleUntil(() -> rows.getChildCount() > 0 && ((ViewGroup) rows.getChildAt(0).findViewById(R.id.autoscrollviewpager_ad)).getChildCount() > 0);
        View banner = ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.autoscrollviewpager_ad)).getChildAt(0);
        assertTrue("its picture", Screens.picture((SimpleDraweeView) banner).contains("img/focus_1.png"));
        banner.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().endsWith("page/scenic/101")); // in the browser the phone has
    }

    /** A signed-in user with eleven records, on the square's fresh tab. */
    private MainActivity freshTabOfElevenRecords(String phone) throws Exception {
        SocialData.signedInWithElevenWalks(server, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        ServerRule.idleUntil(() -> shows(main, "Walk 11"));
        return main;
    }

    @Test
    public void theFreshTabsNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        MainActivity main = freshTabOfElevenRecords("13800000902");
        RecyclerView fresh = main.findViewById(R.id.recyclerview_square_attention);
        int firstPage = fresh.getAdapter().getItemCount();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the next page is out of reach
        for (int i = 0; i < 6; i++) Screens.drag(fresh, 900, -60, 15); // the finger scrolls to the end
        ServerRule.idleUntilRepliesAreIn();
        BaseApi.apiBaseUrl = server.server.baseUrl();
        Screens.drag(fresh, 900, -60, 15); // and pulls up at the end again
        ServerRule.idleUntil(() -> fresh.getAdapter().getItemCount() == firstPage + 1);
    }

    @Test
    public void theFreshTabScrolledToItsEndWhileAPullIsDueListsEachRecordOnce() throws Exception {
        MainActivity main = freshTabOfElevenRecords("13800000904");
        PageRecyclerView fresh = main.findViewById(R.id.recyclerview_square_attention);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(main.findViewById(R.id.swipe_square_attention), fresh, 900, -60, 15);
    }
}
