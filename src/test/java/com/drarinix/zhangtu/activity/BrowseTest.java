package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.theme.ThemeListActivity;
import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.view.UniteSeekBar.UniteSeekBar;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.fragment.theme.ThemeListFragment;
import com.drarinix.zhangtu.mode.TopicApi;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.map.MapPopView;
import com.drarinix.zhangtu.view.map.ScenicMapView;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.amap.api.maps.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.baidu.location.LocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java.time.Duration;

import javax.imageio.ImageIO;

/** Browsing: search, the rankings, the themes, a spot's gallery, the photo calendar, the nearby list, the map's filter. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Rule
    public ServerRule server = new ServerRule();

    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void clickRow(RecyclerView list, int position) throws Exception {
        ServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A theme's page, once its text shows. */
    static ThemeDetailsActivity openTheme(String id, String shown) throws Exception {
        Bundle theme = new Bundle();
        theme.putString("id", id);
        ThemeDetailsActivity details = Robolectric.buildActivity(ThemeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class).putExtras(theme)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the details load a moment after the screen opens
        ServerRule.idleUntil(() -> shows(details, shown));
        return details;
    }

    @Test
    public void aSearchFindsTheScenicSpotAndOpensIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(search, "玉龙雪山")); // the hot spots
        assertTrue(search.findViewById(R.id.txt_hot_scenic).isShown());
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        Screens.withText(search.findViewById(R.id.flowLayout_city), "北京").performClick(); // a hot city
        ServerRule.idleUntil(() -> shows(results, "故宫") && shows(results, "天坛")); // its spots
        ((EditText) search.findViewById(R.id.editText_search)).setText("灵隐");
        search.findViewById(R.id.imageView_search).performClick();
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() > 0 && shows(results, "灵隐寺"));
        assertTrue("its address", shows(results, "灵隐路法云弄1号"));
        assertFalse("its spinner stops", ((android.support.v4.widget.SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        clickRow(results, 0);
        Scenic opened = (Scenic) next(search, ScenicDetailActivity.class).getSerializableExtra("scenic");
        assertEquals("102", opened.scenic_id);
        ((EditText) search.findViewById(R.id.editText_search)).setText("雷峰塔"); // a point
        Screens.pressKeyboardAction(search.findViewById(R.id.editText_search)); // the keyboard's search key
        ServerRule.idleUntil(() -> shows(results, "雷峰塔"));
        clickRow(results, 0);
        assertEquals("1002", ((Poi) next(search, PoiDetailActivity.class).getSerializableExtra("poi")).poi_id);
        synchronized (server.server.backend()) { // 雷峰塔 asked again, and wiped while its reply is due
            search.findViewById(R.id.imageView_search).performClick();
            ((EditText) search.findViewById(R.id.editText_search)).setText(""); // the search text wiped
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_tag).getVisibility()); // the hot cities and spots again
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        server.server.stop(); // a search the server never gets says so
        ((EditText) search.findViewById(R.id.editText_search)).setText("灵隐");
        search.findViewById(R.id.imageView_search).performClick();
        ServerRule.idleUntil(() -> search.getString(R.string.str_net_failed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("its spinner stops", ((android.support.v4.widget.SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        search.findViewById(R.id.textview_right_menu).performClick(); // cancel
        assertTrue(search.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSearchWithoutHotSpotsShowsNoTitleForThem() throws Exception {
        ((Map<String, Object>) server.data().get("hot")).put("hot_scenic", new ArrayList<>());
        List<Object> hotCities = (List<Object>) ((Map<String, Object>) server.data().get("hot")).get("hot_city");
        hotCities.addAll(Collections.nCopies(15, hotCities.get(0))); // more than one row holds
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(search, "北京")); // the hot cities, with their title
        android.view.ViewGroup cities = search.findViewById(R.id.flowLayout_city);
        assertTrue("the last tag sits on a row below the first", cities.getChildAt(cities.getChildCount() - 1).getTop() >= cities.getChildAt(0).getBottom());
        assertTrue("and the rows fit in the layout", cities.getHeight() >= cities.getChildAt(cities.getChildCount() - 1).getBottom());
        assertTrue(search.findViewById(R.id.txt_hot_city).isShown());
        assertFalse(search.findViewById(R.id.txt_hot_scenic).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("its spinner stops", ((android.support.v4.widget.SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        int[] tags = new int[2];
        search.findViewById(R.id.layout_tag).getLocationInWindow(tags);
        ((EditText) search.findViewById(R.id.editText_search)).setText("灵隐"); // a search with the many tags shown
        search.findViewById(R.id.imageView_search).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> shows(results, "灵隐寺"));
        int[] found = new int[2];
        results.getLocationInWindow(found);
        assertEquals("the results take the hot tags' place, with no gap above them", tags[1], found[1]);
    }

    @Test
    public void theSearchOpenedBehindANetworksSignInPageStaysOpenAndItsSpinnerStops() throws Exception {
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers the hot spots
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ServerRule.idleUntilRepliesAreIn();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(((android.support.v4.widget.SwipeRefreshLayout) search.findViewById(R.id.layout_swipe)).isRefreshing());
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
    }

    @Test
    public void theRankingsAreListed() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(rank, "十大古刹"));
        assertTrue("its subtitle", shows(rank, "名寺巡礼"));
        Screens.row(Screens.root(rank), "十大古刹").performClick(); // a ranking opens its page
        assertTrue(next(rank, BrowserActivity.class).getStringExtra("url").endsWith("page/rank/2"));
        RecyclerView ranks = (RecyclerView) rank.findViewById(R.id.recyclerview_rank);
        ((ViewGroup) ranks.getChildAt(0).findViewById(R.id.autoscrollviewpager_ad)).getChildAt(0).performClick(); // and the banner its own
        assertTrue(next(rank, BrowserActivity.class).getStringExtra("url").endsWith("page/rank/1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner stops a moment after
        assertFalse(((SwipeRefreshLayout) rank.findViewById(R.id.layout_swipe_list)).isRefreshing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aThemeListWithNoThemeSaysItIsEmpty() throws Exception {
        ((List<Object>) server.data().get("topics")).clear(); // none published yet
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntilRepliesAreIn();
        assertTrue("its empty state, not 'No more'", shows(themes, themes.getString(R.string.page_footer_empty)));
    }

    @Test
    public void aThemeOfTheListOpensWithItsDescription() throws Exception {
        palaceTheme().put("poi_ids", Collections.nCopies(16, "2001")); // places enough for two rows of tags
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(themes, "紫禁城一日"));
        assertTrue("its subtitle", shows(themes, "从午门到神武门"));
        assertEquals("主题", ((com.drarinix.zhangtu.view.CngToolBar) themes.findViewById(R.id.toolbar)).getTitleView().getText().toString()); // the list's title
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.recyclerview_theme_list);
        ServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        ViewGroup tags = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hot_theme_tags);
        View moreTag = tags.getChildAt(tags.getChildCount() - 1);
        assertTrue(moreTag.getWidth() > 0 && moreTag.getTop() == tags.getChildAt(0).getTop()); // the "more" tag ends the one row
        moreTag.performClick(); // and opens the theme too
        next(themes, ThemeDetailsActivity.class);
        tags.getChildAt(0).performClick(); // a place's tag opens that place
        next(themes, com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity.class);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.draweeview_hot_theme_list).performClick();
        ThemeDetailsActivity theme = Robolectric.buildActivity(ThemeDetailsActivity.class,
                next(themes, ThemeDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the details load a moment after the screen opens
        ServerRule.idleUntil(() -> shows(theme, "沿中轴线走过故宫的主要殿宇"));
        assertTrue(shows(theme, "宫中必看")); // the heading of its places
        RecyclerView places = (RecyclerView) theme.findViewById(R.id.recyclerview_theme_details);
        places.scrollToPosition(places.getAdapter().getItemCount() - 1); // its places, at the end
        Screens.row(places, "太和殿").performClick(); // a place opens its page
        assertEquals("2001", ((Poi) next(theme, PoiDetailActivity.class).getSerializableExtra("poi")).poi_id);

        HotThemeList more = new HotThemeList(); // a page the server says more follow
        more.list = new java.util.ArrayList<>();
        more.nextpage = 2;
        ((ThemeListFragment) themes.getSupportFragmentManager().getFragments().get(0)).showHotThemes(more);
        assertEquals("reaching the end asks for the next page", PageState.Loadable, ((PageRecyclerView) list).getState());
        int shown = list.getAdapter().getItemCount();
        ((com.drarinix.zhangtu.view.pageview.LoadNextListener) org.robolectric.util.ReflectionHelpers.getField(list, "loadNextListener")).onLoadNext(); // page 2: none left
        ServerRule.idleUntil(() -> ((PageRecyclerView) list).getState() == PageState.End);
        assertEquals("no theme twice", shown, list.getAdapter().getItemCount());
        themes.findViewById(R.id.toolbar).findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(themes.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPullOnTheThemeListShowsANewThemeOnceAndStopsTheSpinner() throws Exception {
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(themes, "紫禁城一日"));
        List<Object> topics = (List<Object>) server.data().get("topics");
        Map<String, Object> added = new LinkedHashMap<>((Map<String, Object>) topics.get(0));
        added.put("topicId", "49");
        added.put("topicTitle", "秋日香山");
        topics.add(0, added);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) themes.findViewById(R.id.refresh_theme_list);
        Screens.pull(swipe); // a finger drag on the list at its top
        ServerRule.idleUntil(() -> shows(themes, "秋日香山"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner stops 100 ms after the reply
        assertFalse(swipe.isRefreshing());
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.recyclerview_theme_list);
        assertEquals("each theme once, and the footer", 4, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullThatGetsAPageInsteadOfThemesKeepsTheFirstPageWhenTheNextComes() throws Exception {
        ThemeListActivity themes = themeListOfTwoPages();
        String reachable = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = reachable + "page/"; // a network's sign-in page answers the pull
        Screens.pull((SwipeRefreshLayout) themes.findViewById(R.id.refresh_theme_list));
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = reachable;
        PageRecyclerView list = (PageRecyclerView) themes.findViewById(R.id.recyclerview_theme_list);
        ((com.drarinix.zhangtu.view.pageview.LoadNextListener) org.robolectric.util.ReflectionHelpers.getField(list, "loadNextListener")).onLoadNext(); // the end reached: page 2
        ServerRule.idleUntil(() -> list.getState() == PageState.End);
        assertEquals("both pages, and the footer", 13, list.getAdapter().getItemCount());
    }

    @Test
    public void theThemeListScrolledToItsEndWhileAPullIsDueStillShowsTheFirstPage() throws Exception {
        ThemeListActivity themes = themeListOfTwoPages();
        PageRecyclerView list = (PageRecyclerView) themes.findViewById(R.id.recyclerview_theme_list);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(themes.findViewById(R.id.refresh_theme_list), list, 400, -30, 10);
    }

    @Test
    public void theThemeListsNextPageOutOfReachOfTheServerIsOfferedAgain() throws Exception {
        ThemeListActivity themes = themeListOfTwoPages();
        PageRecyclerView list = (PageRecyclerView) themes.findViewById(R.id.recyclerview_theme_list);
        server.server.stop(); // the end of the list reached out of reach of the server
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return themes.getString(R.string.str_net_failed).equals(Accounts.lastToast()); });
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("its footer asks for the page again", PageState.Loadable, list.getState());
    }

    /** The theme list, opened on a server holding twelve themes: two pages, ten and two. */
    @SuppressWarnings("unchecked")
    private ThemeListActivity themeListOfTwoPages() throws Exception {
        List<Object> topics = (List<Object>) server.data().get("topics");
        for (int i = 0; topics.size() < 12; i++) {
            Map<String, Object> added = new LinkedHashMap<>((Map<String, Object>) topics.get(0));
            added.put("topicId", String.valueOf(60 + i));
            added.put("topicTitle", "Theme " + i);
            topics.add(added);
        }
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(themes, "紫禁城一日"));
        return themes;
    }

    /** The stand-in server's theme 42 (the palace), to be changed before it is opened. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> palaceTheme() throws Exception {
        return (Map<String, Object>) ((List<Object>) server.data().get("topics")).get(1);
    }

    @Test
    public void aThemeOfOnePointWithoutTextShowsThePointOnTheMap() throws Exception {
        Map<String, Object> palace = palaceTheme();
        palace.put("topicDesc", "");
        palace.put("poi_ids", new ArrayList<>(Collections.singletonList("2001")));
        ThemeDetailsActivity theme = openTheme("42", "宫中必看");
        theme.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick(); // the map button
        TripAddPoiMapActivity map = Robolectric.buildActivity(TripAddPoiMapActivity.class, next(theme, TripAddPoiMapActivity.class)).setup().get();
        ServerRule.idleUntil(() -> shows(map, "太和殿"));
    }

    @Test
    public void aThemesPictureHeadsItsPageUnderTheClearBarAndGoesUpWithTheList() throws Exception {
        ThemeDetailsActivity theme = openTheme("42", "沿中轴线走过故宫的主要殿宇");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the header measured once laid out
        View picture = ((ViewGroup) theme.findViewById(R.id.header_container)).getChildAt(0);
        View row = theme.findViewById(R.id.theme_details_header_like);
        int[] top = new int[2], bar = new int[2], likes = new int[2];
        picture.getLocationInWindow(top);
        theme.findViewById(R.id.toolbar).getLocationInWindow(bar);
        assertEquals("the picture starts under the bar", bar[1], top[1]);
        assertTrue("the picture in the shape asked of the server", Screens.inAskedShape((SimpleDraweeView) picture));
        for (int scrolled : new int[] {0, 60}) {
            ((RecyclerView) theme.findViewById(R.id.recyclerview_theme_details)).scrollBy(0, scrolled);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            picture.getLocationInWindow(top);
            ((View) row.getParent()).getLocationInWindow(likes);
            assertEquals("the like row starts where the picture ends", likes[1], top[1] + picture.getHeight());
        }
    }

    @Test
    public void aThemesLongDescriptionOpensAndClosesOnATap() throws Exception {
        palaceTheme().put("topicDesc", String.join("\n", Collections.nCopies(8, "沿中轴线走过故宫的主要殿宇。")));
        ThemeDetailsActivity theme = openTheme("42", "沿中轴线走过故宫的主要殿宇");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // measured once laid out
        TextView text = theme.findViewById(R.id.txt_theme_details_des);
        View more = theme.findViewById(R.id.img_theme_deatils_des_more);
        assertEquals("shown in four lines", 4, text.getMaxLines());
        assertEquals(View.VISIBLE, more.getVisibility());
        ((View) more.getParent()).performClick(); // opened whole
        assertEquals(50, text.getMaxLines());
        assertEquals(View.INVISIBLE, more.getVisibility());
        ((View) more.getParent()).performClick(); // and closed again
        assertEquals(4, text.getMaxLines());
        assertEquals(View.VISIBLE, more.getVisibility());
        palaceTheme().put("topicDesc", "故宫一日。"); // pulled again to a text of one line: nothing more to open
        Screens.pull((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) theme.findViewById(R.id.refresh_theme_details));
        ServerRule.idleUntil(() -> shows(theme, "故宫一日"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(View.VISIBLE, theme.findViewById(R.id.img_theme_deatils_des_more).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded
    public void aThemesPictureStaysShownWhenThePageIsPulledAgain() throws Exception {
        ThemeDetailsActivity theme = openTheme("42", "沿中轴线走过故宫的主要殿宇");
        SimpleDraweeView picture = (SimpleDraweeView) ((ViewGroup) theme.findViewById(R.id.header_container)).getChildAt(0);
        ServerRule.idleUntil(() -> showsAPicture(picture));
        SwipeRefreshLayout refresh = theme.findViewById(R.id.refresh_theme_details);
        Screens.pull(refresh); // the same theme, with the same picture
        ServerRule.idleUntil(() -> !refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the picture is still shown", showsAPicture(picture));
    }

    static boolean showsAPicture(SimpleDraweeView view) {
        Object hierarchy = view.getHierarchy();
        Object shown = ((Drawable) org.robolectric.util.ReflectionHelpers.getField(hierarchy, "mActualImageWrapper")).getCurrent();
        return shown != org.robolectric.util.ReflectionHelpers.getField(hierarchy, "mEmptyActualImageDrawable");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name takes its real width
    public void aThemePointsLongNameRunsOnItsOneLine() throws Exception {
        String name = "太和殿前广场与中和殿保和殿及乾清宫交泰殿坤宁宫的中轴线建筑群";
        server.renamePoi("2001", name);
        ThemeDetailsActivity theme = openTheme("42", "沿中轴线走过故宫的主要殿宇");
        RecyclerView rows = (RecyclerView) theme.findViewById(R.id.recyclerview_theme_details);
        rows.scrollBy(0, 10000);
        rows.layout(0, 0, rows.getWidth(), 4000); // room for the points below the text, at the screen's width
        TextView shown = Screens.inRow(rows, name, R.id.txt_theme_details_name);
        assertEquals("the whole name on the one line the row selects to run", name.length(), shown.getLayout().getLineEnd(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aThemeIsLikedAndSharedFromItsHeaderAndItsPointsShownOnAMap() throws Exception {
        User me = Accounts.signedIn(server, "13800000606", "secret");
        ((Map<String, Object>) ((List<Object>) server.data().get("pois")).get(5)).put("city", ""); // 御花园, a point with no city
        SocialData.call(r -> com.drarinix.zhangtu.mode.BaseApi.likeItem(me.uid, 2002, "2", "like", me, "0", r));
        ThemeDetailsActivity theme = openTheme("42", "沿中轴线走过故宫的主要殿宇");
        RecyclerView rows = (RecyclerView) theme.findViewById(R.id.recyclerview_theme_details);
        rows.scrollBy(0, 10000); // scrolled down to the points, the toolbar shows its title in full
        assertEquals(255, android.graphics.Color.alpha(((com.drarinix.zhangtu.view.CngToolBar) theme.findViewById(R.id.toolbar)).getTitleView().getCurrentTextColor()));
        rows.layout(0, 0, 1080, 4000); // room for the points below the text
        assertEquals("北京东城区", ((TextView) Screens.inRow(rows, "太和殿", R.id.txt_theme_details_city)).getText().toString());
        View likes = Screens.inRow(rows, "御花园", R.id.txt_theme_details_like); // its city line hidden
        assertEquals("its like count at its row's end", ((View) likes.getParent()).getWidth() - ((View) likes.getParent()).getPaddingRight(), likes.getRight());
        View like = theme.findViewById(R.id.theme_details_header_like);
        like.performClick();
        assertTrue(like.isSelected());
        ServerRule.idleUntil(() -> SocialData.call(r -> TopicApi.getTopicList(1, 10, "topics", r)).contains("\"like_cnt\":\"1\""));

        theme.findViewById(R.id.theme_details_header_share).performClick();
        Intent share = next(theme, ShareActivity.class);
        assertTrue(share.getStringExtra("targetUrl").endsWith("page/topic/42"));
        assertEquals("shared under its title", "紫禁城一日", share.getStringExtra("shareContent"));

        theme.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick();
        TripAddPoiMapActivity map = Robolectric.buildActivity(TripAddPoiMapActivity.class, next(theme, TripAddPoiMapActivity.class)).setup().get();
        ServerRule.idleUntil(() -> shows(map, "太和殿"));
        assertTrue("titled as the theme's spots", shows(map, map.getString(R.string.best_scenic)));

        server.server.stop(); // the theme pulled down out of reach of the server: it says so and its spinner stops
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) theme.findViewById(R.id.refresh_theme_details);
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> theme.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertFalse(swipe.isRefreshing());
        theme.findViewById(R.id.toolbar).findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(theme.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tab titles take their real height
    public void theGalleryShowsThePicturesTakenAtTheSpotAndOpensOne() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String lake = "{\"content\":\"Boats\",\"scenic_id\":\"101\"}";
        String earlier = server.server.backend().addRecord("10001", lake, jpeg.toByteArray());
        org.robolectric.util.ReflectionHelpers.setField(((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(server.server.backend(), "records")).get(earlier), "time", 0L); // of a past month
        server.server.backend().addRecord("10001", lake, jpeg.toByteArray());
        server.server.backend().addRecord("10001", lake, jpeg.toByteArray());
        server.server.backend().addRecord("10001", "{\"content\":\"Palace\",\"scenic_id\":\"201\"}", jpeg.toByteArray());

        Accounts.signedIn(server, "13800000621", "secret");
        Scenic spot = new Scenic();
        spot.scenic_id = "101";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra(":scenic", spot);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        RecyclerView pictures = (RecyclerView) gallery.findViewById(R.id.pageRecyclerView);
        ServerRule.idleUntil(() -> pictures.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the refresh spinner stops", ((SwipeRefreshLayout) gallery.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertTrue("the tab titles stand clear of the underline", Screens.titleClearsTheUnderline(gallery.findViewById(R.id.slidingTabLayout)));
        RecyclerView thisMonth = galleryTab(gallery, GalleryActivity.TYPE_MONTH);
        ServerRule.idleUntil(() -> thisMonth.getAdapter().getItemCount() > 1);
        assertEquals("this month's two pictures and the footer", 3, thisMonth.getAdapter().getItemCount());
        clickRow(pictures, 1);
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class,
                next(gallery, ImageBrowserActivity.class)).setup().get();
        assertEquals("2/3", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
        browser.findViewById(R.id.linearlayout_like).performClick(); // the second picture liked
        ((ViewPager) browser.findViewById(R.id.viewPager)).setCurrentItem(0); // swiped back to the first
        assertEquals("1/3", ((TextView) browser.findViewById(R.id.textView_num)).getText().toString());
        java.nio.file.Files.write(com.drarinix.zhangtu.cache.StorageHelper.getCacheFile(browser.adapter.getPic(0).pic_url).toPath(), jpeg.toByteArray());
        browser.findViewById(R.id.imageView_download).performClick(); // the first picture, saved before, is the one saved
        assertEquals("图片已保存", Accounts.lastToast());
        ServerRule.idleUntilRepliesAreIn();
        GalleryActivity again = Robolectric.buildActivity(GalleryActivity.class, open).setup().get(); // its "最多赞" tab lists it first
        RecyclerView mostLiked = galleryTab(again, GalleryActivity.TYPE_MOST);
        ServerRule.idleUntil(() -> mostLiked.getAdapter().getItemCount() >= 2);
        clickRow(mostLiked, 0);
        assertEquals("1", ((TextView) Robolectric.buildActivity(ImageBrowserActivity.class, next(again, ImageBrowserActivity.class)).setup().get().findViewById(R.id.textView_like)).getText().toString());
    }

    private static RecyclerView galleryTab(GalleryActivity gallery, int tab) {
        return (RecyclerView) gallery.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.pageRecyclerView);
    }

    @Test
    public void aPullOnTheGalleryBringsItsFirstPageAgain() throws Exception {
        GalleryActivity gallery = galleryOfSixteenPictures();
        RecyclerView pictures = (RecyclerView) gallery.findViewById(R.id.pageRecyclerView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) gallery.findViewById(R.id.swipeRefreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first page's spinner went up and was sent away mid-slide
        assertEquals("its hidden plane stands still", 0, (int) ReflectionHelpers.<Integer>getField(ReflectionHelpers.getField(swipe, "progress"), "rotation"));
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> !swipe.isRefreshing());
        assertTrue("the first page again: " + pictures.getAdapter().getItemCount(), pictures.getAdapter().getItemCount() >= 15);
        assertTrue("in place of the first, not added to it", pictures.getAdapter().getItemCount() <= 17); // 16 pictures and the footer at most
    }

    @Test
    public void theGalleryScrolledToItsEndWhileAPullIsDueShowsEachPictureOnce() throws Exception {
        GalleryActivity gallery = galleryOfSixteenPictures();
        PageRecyclerView pictures = (PageRecyclerView) gallery.findViewById(R.id.pageRecyclerView);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(gallery.findViewById(R.id.swipeRefreshLayout), pictures, 400, -30, 10);
    }

    /** The gallery of spot 101, holding sixteen pictures (a page holds 15), once its first page shows. */
    private GalleryActivity galleryOfSixteenPictures() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        for (int i = 0; i < 16; i++) {
            server.server.backend().addRecord("10001", "{\"content\":\"Boats\",\"scenic_id\":\"101\"}", jpeg.toByteArray());
        }
        Scenic spot = new Scenic();
        spot.scenic_id = "101";
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra(":scenic", spot)).setup().get();
        RecyclerView pictures = (RecyclerView) gallery.findViewById(R.id.pageRecyclerView);
        ServerRule.idleUntil(() -> pictures.getAdapter().getItemCount() >= 15);
        return gallery;
    }

    @Test
    public void aTagPickedForTheMapFilterIsShownAfterThePhonesBackKey() throws Exception {
        ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class).setup().get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        filter.findViewById(R.id.textview_scenic_set).performClick();
        Intent pickIntent = next(filter, PoiFilter2Activity.class);
        PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class, pickIntent).setup().get();
        GridView offered = (GridView) pick.findViewById(R.id.gridview_filter_select);
        ServerRule.idleUntil(() -> offered.getAdapter().getCount() == 2);
        offered.performItemClick(null, 0, 0); // 登山徒步
        pick.onBackPressed(); // the phone's back key, not the bar's arrow
        assertTrue(pick.isFinishing());
        shadowOf(filter).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 3 && shows(chosen, "登山徒步"));
        chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 2, 2); // and taken out again, leaving the stored tags as found
        chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.imageview_closed).performClick();
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
    }

    @Test
    public void aTagPickedForTheMapFilterIsShownAndTheFilterReturned() throws Exception {
        ActivityController<ScenicFilterActivity> controller = Robolectric.buildActivity(ScenicFilterActivity.class).setup();
        ScenicFilterActivity filter = controller.get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        filter.findViewById(R.id.textview_scenic_set).performClick();
        Intent pickIntent = next(filter, PoiFilter2Activity.class);
        PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class, pickIntent).setup().get();
        GridView offered = (GridView) pick.findViewById(R.id.gridview_filter_select);
        ServerRule.idleUntil(() -> offered.getAdapter().getCount() == 2); // the default tags are chosen already
        offered.performItemClick(null, 0, 0); // 登山徒步
        pick.findViewById(R.id.layout_left_menu).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(filter).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 3 && shows(chosen, "登山徒步"));

        ((RatingBar) filter.findViewById(R.id.ratingbar_scenic)).setRating(4);
        UniteSeekBar range = (UniteSeekBar) filter.findViewById(R.id.seekbar_scenic);
        range.setProgress(range.getMax() / 4);
        range.onStopTrackingTouch(range); // the finger lets go at the second stop
        filter.findViewById(R.id.toggleButton_collect).performClick(); // off
        filter.findViewById(R.id.toggleButton_collect).performClick(); // and on again
        assertTrue("the filter's Done shows", filter.findViewById(R.id.layout_right_menu).isShown());
        filter.findViewById(R.id.layout_right_menu).performClick();
        ScenicFilter result = (ScenicFilter) shadowOf(filter).getResultIntent().getSerializableExtra("scenicfilter");
        assertEquals(4, result.sceniclevel);
        assertEquals(10000, result.scenicrange);
        ScenicFilterActivity again = Robolectric.buildActivity(ScenicFilterActivity.class).setup().get(); // opened again, at the range kept
        assertEquals(range.getProgress(), ((UniteSeekBar) again.findViewById(R.id.seekbar_scenic)).getProgress());
        assertEquals("and at the level kept", 4, ((RatingBar) again.findViewById(R.id.ratingbar_scenic)).getRating(), 0);
        // the switches say what they do on: the visited places are drawn, the favourites get their own marker
        assertEquals(1, result.scenicfooter);
        assertTrue(shows(filter.findViewById(R.id.toggleButton_footer).getRootView(), "显示我去过的地方"));
        assertEquals(1, result.scenicfav);
        assertTrue(shows(filter.findViewById(R.id.toggleButton_collect).getRootView(), "标出我的收藏"));
        chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 2, 2); // a long press: the added tag can go again
        assertEquals("完成", ((TextView) filter.findViewById(R.id.textview_scenic_set)).getText().toString());
        filter.findViewById(R.id.textview_scenic_set).performClick(); // Done ends the edit mode
        assertEquals(View.GONE, chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.imageview_closed).getVisibility());
        chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 2, 2);
        chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.imageview_closed).performClick();
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
    }

    @Test
    @Config(qualifiers = "h320dp") // a short screen, so the filter scrolls
    public void theMapFiltersSetRowShowsAtTheTopAndFloatsOnceScrolledPast() throws Exception {
        ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class).setup().get();
        ServerRule.idleUntil(() -> ((GridView) filter.findViewById(R.id.gridview_filter_selected)).getAdapter().getCount() == 2);
        View scroll = filter.findViewById(R.id.scrollview_scenic_filter);
        scroll.scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("scrolled past it, the set row floats over the top", filter.findViewById(R.id.textview_scenic_set_prompt).isShown());
        scroll.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back at the top, the set row shows in its place", filter.findViewById(R.id.textview_scenic_set).isShown());
        assertFalse(filter.findViewById(R.id.textview_scenic_set_prompt).isShown());
    }

    @Test
    @Config(qualifiers = "h200dp") // a short screen, so the tag filter scrolls
    public void theTagFiltersChosenHeadingStaysInPlaceAndFloatsOnceScrolledPast() throws Exception {
        PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class).setup().get();
        GridView chosen = (GridView) pick.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
        ViewGroup content = (ViewGroup) chosen.getParent();
        View scroll = pick.findViewById(R.id.scrollview_filter);
        scroll.scrollTo(0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("near the top the chosen types keep their heading", content.getChildAt(content.indexOfChild(chosen) - 1).isShown());
        assertFalse(pick.findViewById(R.id.ralative_filter_selected_prompt).isShown());
        scroll.scrollTo(0, chosen.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a heading floats over the chosen types", pick.findViewById(R.id.textview_prompt).isShown());
        assertEquals("and names them", "已选类型", ((TextView) pick.findViewById(R.id.textview_prompt)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumb is drawn
    public void theMapFiltersRangeTappedByAFingerIsTheOneDoneSendsAfterATurn() throws Exception {
        ScenicFilter before = SharedPreferencesUtil.getInstance().getScenicFilter();
        try {
            ActivityController<ScenicFilterActivity> shown = Robolectric.buildActivity(ScenicFilterActivity.class).setup();
            UniteSeekBar range = (UniteSeekBar) shown.get().findViewById(R.id.seekbar_scenic);
            int[] at = new int[2];
            range.getLocationInWindow(at);
            float x = at[0] + range.getPaddingLeft() + (range.getWidth() - range.getPaddingLeft() - range.getPaddingRight()) * 3 / 4f;
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger taps the fourth stop, 20 km
                Screens.root(shown.get()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, at[1] + range.getHeight() / 2f, 0));
            }
            Bitmap drawn = Bitmap.createBitmap(range.getWidth(), range.getHeight(), Bitmap.Config.ARGB_8888);
            range.draw(new Canvas(drawn));
            int r = range.getThumb().getIntrinsicWidth() / 2; // the thumb's and each stop's radius
            int c = range.getPaddingLeft() - range.getThumbOffset() + range.getThumb().getBounds().centerX(); // where the thumb stands
            for (int side : new int[]{-1, 1}) { // nothing beside it: the thumb is drawn there and the stop under it
                assertEquals("the thumb sits on the stop tapped", 0, Color.alpha(drawn.getPixel(c + side * (r + 1), range.getPaddingTop() + r * 3 / 2)));
            }
            ScenicFilterActivity turned = shown.recreate().get(); // the thumb is put back on 20 km
            turned.findViewById(R.id.layout_right_menu).performClick();
            assertEquals("Done sends a range", Activity.RESULT_OK, shadowOf(turned).getResultCode());
            assertEquals("the one the thumb shows", 20000, ((ScenicFilter) shadowOf(turned).getResultIntent().getSerializableExtra("scenicfilter")).scenicrange);
        } finally {
            SharedPreferencesUtil.getInstance().setScenicFilter(before);
        }
    }

    @Test
    public void aTagTappedInTheMapFilterReturnsTheFilter() throws Exception {
        ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class).setup().get();
        GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
        chosen.performItemClick(null, 0, 0);
        assertTrue(filter.isFinishing());
        assertTrue(shadowOf(filter).getResultIntent().hasExtra("scenicfilter"));
    }

    @Test
    public void aTagTheUserAddedToTheFilterCanBeTakenOutAgain() throws Exception {
        PoiFilter2Activity pick = Robolectric.buildActivity(PoiFilter2Activity.class).setup().get();
        GridView offered = (GridView) pick.findViewById(R.id.gridview_filter_select);
        GridView chosen = (GridView) pick.findViewById(R.id.gridview_filter_selected);
        ServerRule.idleUntil(() -> offered.getAdapter().getCount() == 2 && chosen.getAdapter().getCount() == 2);
        offered.performItemClick(null, 0, 0); // 登山徒步
        ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 3);
        assertEquals("登山徒步", ((Tag) chosen.getAdapter().getItem(2)).tag_name);

        chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 2, 2); // a long press: edit mode
        View close = chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.imageview_closed);
        assertEquals("the added tag offers its close button", View.VISIBLE, close.getVisibility());
        pick.findViewById(R.id.textview_compelete).performClick(); // Done ends the edit mode
        assertEquals(View.GONE, chosen.getAdapter().getView(2, null, chosen).findViewById(R.id.imageview_closed).getVisibility());
        assertEquals(View.GONE, pick.findViewById(R.id.textview_compelete).getVisibility());
        chosen.getOnItemLongClickListener().onItemLongClick(chosen, null, 2, 2);
        close.performClick();
        ServerRule.idleUntil(() -> offered.getAdapter().getCount() == 2 && chosen.getAdapter().getCount() == 2);
    }

    @Test
    public void theCalendarShowsTheNewestPhotoWithItsPlaceWhichATapShowsWholeAndSharesIt() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        User author = Accounts.register(server, "13800000601", "secret");
        Date before = new Date(); // the photo is published now
        server.server.backend().addRecord(author.uid, "{\"content\":\"Snow\",\"scenic_id\":\"301\",\"address\":\"Glacier Park\"}", jpeg.toByteArray());

        CalendarPhotoActivity calendar = Robolectric.buildActivity(CalendarPhotoActivity.class).setup().get();
        TextView address = (TextView) calendar.findViewById(R.id.textView_address);
        ServerRule.idleUntil(() -> "Glacier Park".equals(address.getText().toString()));
        assertEquals("Photo by walker0601", ((TextView) calendar.findViewById(R.id.textView_author)).getText().toString());
        SimpleDateFormat shownDay = new SimpleDateFormat("dd|EEEE，MMMM，yyyy");
        String shown = ((TextView) calendar.findViewById(R.id.textView_day)).getText() + "|" + ((TextView) calendar.findViewById(R.id.textView_month)).getText();
        assertThat("the day it was taken (a run may cross midnight)", shown, anyOf(is(shownDay.format(before)), is(shownDay.format(new Date()))));
        View photo = calendar.findViewById(R.id.layout_root);
        photo.performClick(); // whole
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        photo.performClick(); // the place again, and at once whole: the place's slide-in ends with it away
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.layout_info).getVisibility());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.imageView_load2).getVisibility());
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        address.performClick();
        assertEquals("Glacier Park", Accounts.lastToast());
        calendar.findViewById(R.id.imageView_load).performClick(); // save the photo, with no card to save it to
        assertEquals("图片保存失败", Accounts.lastToast());
        ScenicDetailTest.rightAction(calendar, R.id.toolbar).performClick(); // share
        assertTrue(next(calendar, ShareActivity.class).getStringExtra("targetUrl").contains("page/record/"));
        calendar.findViewById(R.id.layout_left_menu).performClick(); // close
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void theCalendarsPullForEarlierPhotosIsOfferedWhileMoreFollowAndEndsAfterTheLastPage() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        for (int i = 0; i < 21; i++) { // one more than a page
            server.server.backend().addRecord("10001", "{\"content\":\"Photo " + i + "\",\"address\":\"Place " + i + "\"}", jpeg.toByteArray());
        }
        CalendarPhotoActivity calendar = Robolectric.buildActivity(CalendarPhotoActivity.class).setup().get();
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.vp);
        TextView state = (TextView) calendar.findViewById(R.id.textView_refresh_state);
        ServerRule.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20);
        assertEquals("拉动查看更早的图片", state.getText().toString());
        pager.setCurrentItem(18); // one photo back from the newest
        assertEquals("Place 19", ((TextView) calendar.findViewById(R.id.textView_address)).getText().toString());
        pager.setCurrentItem(0, false); // the oldest photo
        View album = calendar.findViewById(R.id.refresh);
        Screens.swipeSideways(album, 10, 400); // a swipe to the right past the oldest
        ServerRule.idleUntil(() -> pager.getAdapter().getCount() == 21);
        assertEquals("没有更早的图片了", state.getText().toString());
    }

    @Test
    public void theNearbyListShowsItsSpotsAndOpensOne() throws Exception {
        ArrayList<Scenic> nearby = new ArrayList<>();
        for (String[] each : new String[][]{{"101", "西湖"}, {"102", "灵隐寺"}}) {
            Scenic spot = new Scenic();
            spot.scenic_id = each[0];
            spot.scenic_name = each[1];
            nearby.add(spot);
        }
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ScenicListActivity.luanch(caller, nearby);
        ScenicListActivity list = Robolectric.buildActivity(ScenicListActivity.class, next(caller, ScenicListActivity.class)).setup().recreate().get(); // turned: the spots stay
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview_near_by_list);
        ServerRule.idleUntil(() -> shows(rows, "灵隐寺"));
        ServerRule.idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.draweeview_poi).performClick();
        assertEquals("102", ((Scenic) next(list, ScenicDetailActivity.class).getSerializableExtra("scenic")).scenic_id);
        TagAndRankListsTest.backCloses(list);
    }

    @Test
    public void theNearbyListRestoredInANewProcessStillShowsItsSpots() throws Exception {
        Scenic spot = new Scenic();
        spot.scenic_id = "101";
        spot.scenic_name = "西湖";
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ScenicListActivity.luanch(caller, new ArrayList<>(Collections.singletonList(spot)));
        ActivityController<ScenicListActivity> shown = Robolectric.buildActivity(ScenicListActivity.class, next(caller, ScenicListActivity.class)).setup();
        ScenicListActivity list = Screens.inNewProcess(shown).resume().visible().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview_near_by_list);
        ServerRule.idleUntil(() -> shows(rows, "西湖"));
    }

    /** The app as started after its guide, on the nearby tab. */
    static MainActivity openNearbyTab() {
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_nearby).performClick();
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the word takes its real width
    public void theNearbyMapsListButtonShowsItsWordWholeInLargeText() throws Exception {
        RuntimeEnvironment.setFontScale(1.3f);
        TextView list = openNearbyTab().findViewById(R.id.scenicMapView).findViewById(R.id.textView_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not broken in the word", 1, list.getLineCount());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theNearbyMapsFilterTakesAFingerWithThePhoneHeldSideways() {
        MainActivity main = openNearbyTab();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = main.findViewById(R.id.imageView_filter);
        int[] at = new int[2];
        filter.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger on the filter, not on Recommended above it
            Screens.root(main).dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + filter.getWidth() / 2f, at[1] + filter.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        next(main, ScenicFilterActivity.class);
    }

    @Test
    public void theNearbyBannerShowsTheSpotsNameReadably() throws Exception {
        ScenicMapView nearby = (ScenicMapView) openNearbyTab().findViewById(R.id.scenicMapView);
        Scenic spot = new Scenic();
        spot.scenic_name = "故宫";
        nearby.hideScenicMessage();
        nearby.showScenicMessage(spot); // as when the phone is inside the spot's range
        assertTrue("the name stands out from the banner", nameContrast(nearby.findViewById(R.id.layout_message), nearby.findViewById(R.id.textView_message)) >= 3);
    }

    /** The contrast of a map banner's highlighted name against the banner, laid over a white map. */
    static double nameContrast(View banner, TextView message) {
        Spanned text = (Spanned) message.getText();
        int name = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        return ColorUtils.calculateContrast(name, ColorUtils.compositeColors(((ColorDrawable) banner.getBackground()).getColor(), Color.WHITE));
    }

    @Test
    public void theNearbyMapsSpotMarkerShowsItsCardWhichOpensTheSpot() throws Exception {
        System.setProperty("zhangtu.location.lat", "39.9076"); // 970 m south of 故宫
        System.setProperty("zhangtu.location.lng", "116.3972");
        Field helper = com.drarinix.zhangtu.location.LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        try {
            MainActivity main = openNearbyTab();
            ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
            ServerRule.idleUntil(() -> nearby.getScenicList() != null && nearby.getScenicList().size() == 3);
            ScenicPoiMapTest.idle(1000); // the map settles on the phone's place
            assertEquals("当前位于 故宫 内", ((TextView) nearby.findViewById(R.id.textView_message)).getText().toString()); // the phone is inside its range

            ScenicPoiMapTest.tapMap((MapView) nearby.findViewById(R.id.mapView), new LatLng(39.9163, 116.3972));
            assertTrue("the tapped spot's marker stands out from one of its kind",
                    markerPicture(nearby, "故宫").getWidth() > markerPicture(nearby, "天坛").getWidth());
            ScenicPoiMapTest.idle(1000);
            MapPopView card = (MapPopView) nearby.findViewById(R.id.mapPopView);
            assertTrue(card.isShown());
            ViewPager pages = (ViewPager) card.findViewById(R.id.viewPager);
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
            assertEquals("故宫", ((TextView) page.getView().findViewById(R.id.textView_name)).getText().toString());
            assertEquals("97%", ((TextView) page.getView().findViewById(R.id.textView_num)).getText().toString());
            assertFalse("the rate has its label", ((TextView) page.getView().findViewById(R.id.textView_rate)).getText().toString().isEmpty());
            assertEquals("a spot just under a kilometre away", "1.0km", ((TextView) page.getView().findViewById(R.id.textView_distance)).getText().toString());
            page.getView().performClick();
            assertEquals("201", ((Scenic) next(main, ScenicDetailActivity.class).getSerializableExtra("scenic")).scenic_id);
            ScenicPoiMapTest.tapMap((MapView) nearby.findViewById(R.id.mapView), new LatLng(39.8822, 116.4066)); // 天坛: 故宫's marker goes back
            assertTrue(markerPicture(nearby, "故宫").getWidth() < markerPicture(nearby, "天坛").getWidth());
            card.performClick(); // the card tapped away: 天坛's marker goes back too
            assertFalse(card.isShown());
            assertEquals(markerPicture(nearby, "故宫").getWidth(), markerPicture(nearby, "天坛").getWidth());
            nearby.findViewById(R.id.checkbox_recommand).performClick(); // the recommended spots only: 景山公园 goes
            ServerRule.idleUntil(() -> nearby.getScenicList().size() == 2);
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNearbyMapsTappedSpotStillStandsOutOnceFavouritedOnItsPage() throws Exception {
        Accounts.signedIn(server, "13800000073", "secret");
        try {
            MainActivity main = openNearbyTab();
            ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
            ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
            ScenicPoiMapTest.idle(1000);
            ServerRule.idleUntil(() -> nearby.findViewById(R.id.view_location).isShown()); // the spots are in
            ScenicPoiMapTest.tapMap((MapView) nearby.findViewById(R.id.mapView), new LatLng(39.9163, 116.3972)); // 故宫
            ScenicPoiMapTest.idle(1000);
            ViewPager pages = (ViewPager) nearby.findViewById(R.id.mapPopView).findViewById(R.id.viewPager);
            ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView().performClick();
            ScenicDetailActivity spot = Robolectric.buildActivity(ScenicDetailActivity.class, next(main, ScenicDetailActivity.class)).setup().get();
            ServerRule.idleUntil(() -> shows(spot, "故宫"));
            ScenicPoiMapTest.idle(1000);
            Scenic gugong = new Scenic();
            gugong.scenic_id = "201";
            Marker shown = ((Map<Scenic, Marker>) org.robolectric.util.ReflectionHelpers.getField(nearby, "scenicMarkers")).get(gugong);
            spot.findViewById(R.id.linearlayout_fav).performClick(); // the map draws its markers again, 故宫 as a favourite
            ServerRule.idleUntil(shown::isRemoved);
            assertTrue("the card still shows 故宫", nearby.findViewById(R.id.mapPopView).isShown());
            assertTrue("its marker still stands out", markerPicture(nearby, "故宫").getWidth() > markerPicture(nearby, "天坛").getWidth());
        } finally {
            SharedPreferencesUtil.getInstance().clearUserJson();
        }
    }

    @Test
    public void theNearbyBannerNamesTheSpotItsListOpensOnceTheMapIsDraggedFromOneSpotToAnother() throws Exception {
        MainActivity main = openNearbyTab();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
        ScenicPoiMapTest.idle(1000);
        TextView banner = nearby.findViewById(R.id.textView_message);
        assertEquals("当前位于 故宫 内", banner.getText().toString());
        MapView map = (MapView) nearby.findViewById(R.id.mapView);
        android.graphics.Point from = map.getMap().getProjection().toScreenLocation(new LatLng(39.86, 116.415));
        android.graphics.Point to = map.getMap().getProjection().toScreenLocation(map.getMap().getCameraPosition().target);
        long now = SystemClock.uptimeMillis(); // a finger drags the map south-east: the answer's spot is now 天坛
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to.x, to.y, 0));
        ScenicPoiMapTest.idle(1000);
        ServerRule.idleUntil(() -> nearby.findViewById(R.id.view_location).isShown()); // the spinner gives way: the answer is in
        nearby.findViewById(R.id.textView_cancel).performClick(); // List
        assertEquals("202", ((Scenic) next(main, ScenicPoiListActivity.class).getSerializableExtra("scenic")).scenic_id);
        assertEquals("the banner names the spot its List opens", "当前位于 天坛 内", banner.getText().toString());
    }

    @Test
    public void aTapOnTheUsersOwnPlaceOnTheNearbyMapLeavesTheMapOpen() throws Exception {
        MainActivity main = openNearbyTab();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
        ScenicPoiMapTest.idle(1000);
        LatLng me = new LatLng(nearby.getLocation().getLatitude(), nearby.getLocation().getLongitude());
        ScenicPoiMapTest.tapMap((MapView) nearby.findViewById(R.id.mapView), me); // the location marker has no title
        ScenicPoiMapTest.idle(1000);
        assertFalse(main.isFinishing());
    }

    /** The picture on the nearby map's marker of the spot with this name. */
    @SuppressWarnings("unchecked")
    static Bitmap markerPicture(ScenicMapView nearby, String name) throws Exception {
        return marker(nearby, name).getIcon().getBitmap();
    }

    /** The nearby map's marker of the spot with this name. */
    @SuppressWarnings("unchecked")
    static Marker marker(ScenicMapView nearby, String name) throws Exception {
        java.lang.reflect.Field markers = ScenicMapView.class.getDeclaredField("scenicMarkers");
        markers.setAccessible(true);
        for (Map.Entry<Scenic, Marker> spot : ((Map<Scenic, Marker>) markers.get(nearby)).entrySet()) {
            if (name.equals(spot.getKey().scenic_name)) {
                return spot.getValue();
            }
        }
        throw new AssertionError(name + " is not on the map");
    }

    @Test
    public void theNearbyMapsLocationButtonGoesToWhereTheUserIsNow() throws Exception {
        System.setProperty("zhangtu.location.lat", "39.9087");
        System.setProperty("zhangtu.location.lng", "116.3975");
        Field helper = com.drarinix.zhangtu.location.LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null); // as in a new process: the location starts afresh (earlier tests stopped its client)
        try {
            MainActivity main;
            synchronized (server.server.backend()) { // the spots around the phone still on their way
                main = openNearbyTab();
                ScenicPoiMapTest.idle(1000);
                assertEquals("a spinner while they load", View.VISIBLE, main.findViewById(R.id.view_loading).getVisibility());
                assertEquals(View.INVISIBLE, main.findViewById(R.id.view_location).getVisibility());
            }
            ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
            ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
            ScenicPoiMapTest.idle(1000);
            assertEquals(View.VISIBLE, nearby.findViewById(R.id.view_location).getVisibility());
            MapView map = (MapView) nearby.findViewById(R.id.mapView);
            assertEquals(39.9087, map.getMap().getCameraPosition().target.latitude, 1e-4);

            System.setProperty("zhangtu.location.lat", "40.0000"); // the user walks north
            System.setProperty("zhangtu.location.lng", "116.3900");
            ScenicPoiMapTest.idle(10000); // the next fix, ten seconds on
            nearby.findViewById(R.id.view_location).performClick();
            ScenicPoiMapTest.idle(1000);
            assertEquals(40.0000, map.getMap().getCameraPosition().target.latitude, 1e-4);
            assertEquals(116.3900, map.getMap().getCameraPosition().target.longitude, 1e-4);
        } finally {
            System.clearProperty("zhangtu.location.lat");
            System.clearProperty("zhangtu.location.lng");
        }
    }

    @Test
    public void aHigherLevelSetInTheMapsFilterLeavesOnlyTheSpotsOfThatLevel() throws Exception {
        MainActivity main = openNearbyTab();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3); // 故宫, 天坛 (level 5) and 景山公园 (4)
        main.findViewById(R.id.layout_scenic_title).findViewById(R.id.layout_right_menu).performClick(); // the toolbar's list of the spots
        next(main, ScenicListActivity.class);
        main.findViewById(R.id.layout_scenic_title).findViewById(R.id.layout_left_menu).performClick(); // and its search
        next(main, SearchActivity.class);
        nearby.findViewById(R.id.textView_cancel).performClick(); // List: the places of 故宫, where the phone is
        assertEquals("201", ((Scenic) next(main, ScenicPoiListActivity.class).getSerializableExtra("scenic")).scenic_id);

        nearby.findViewById(R.id.imageView_filter).performClick();
        Intent filterIntent = next(main, ScenicFilterActivity.class);
        ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class, filterIntent).setup().get();
        ((RatingBar) filter.findViewById(R.id.ratingbar_scenic)).setRating(5);
        com.drarinix.zhangtu.view.UniteSeekBar.UniteSeekBar range = filter.findViewById(R.id.seekbar_scenic);
        range.setProgress(range.getMax());
        range.onStopTrackingTouch(range); // the range dragged to its last stop, 30 km
        android.graphics.Canvas drawn = new android.graphics.Canvas();
        range.draw(drawn);
        assertEquals("its label stands out", android.graphics.Typeface.DEFAULT_BOLD, shadowOf(drawn).getDrawnTextEvent(shadowOf(drawn).getTextHistoryCount() - 1).paint.getTypeface());
        filter.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(main).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 2);
        assertEquals("the circle around the phone shows the range", 30000, ((com.amap.api.maps.model.Circle) org.robolectric.util.ReflectionHelpers.getField(nearby, "locationCircle")).getRadius(), 0);
    }

    @Test
    public void aLevelSetInTheMapsFilterHoldsWhenAFollowedTagClosesIt() throws Exception {
        MainActivity main = openNearbyTab();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3); // 故宫, 天坛 (level 5) and 景山公园 (4)
        ScenicFilter before = SharedPreferencesUtil.getInstance().getScenicFilter();
        try {
            nearby.findViewById(R.id.imageView_filter).performClick();
            Intent filterIntent = next(main, ScenicFilterActivity.class);
            ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class, filterIntent).setup().get();
            GridView chosen = (GridView) filter.findViewById(R.id.gridview_filter_selected);
            ServerRule.idleUntil(() -> chosen.getAdapter().getCount() == 2);
            ((RatingBar) filter.findViewById(R.id.ratingbar_scenic)).setRating(5);
            chosen.performItemClick(null, 0, 0); // a followed tag closes the filter with it
            shadowOf(main).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            ServerRule.idleUntil(() -> nearby.getScenicList().size() == 2);
            assertEquals("opened again, at the level kept", 5, ((RatingBar) Robolectric.buildActivity(ScenicFilterActivity.class).setup().get()
                    .findViewById(R.id.ratingbar_scenic)).getRating(), 0);
        } finally {
            SharedPreferencesUtil.getInstance().setScenicFilter(before);
        }
    }

    /** The nearby tab, once me has posted a record at 故宫 (a visited place). */
    private MainActivity nearbyTabAfterAVisitBy(User me) throws Exception {
        server.server.backend().addRecord(me.uid, "{\"content\":\"here\",\"scenic_id\":\"201\",\"latitude\":\"39.9163\",\"longitude\":\"116.3972\"}");
        return openNearbyTab();
    }

    @Test
    public void turningOffTheVisitedPlacesInTheMapsFilterTakesThemOffTheMap() throws Exception {
        User me = Accounts.signedIn(server, "13800000071", "secret");
        MainActivity main = nearbyTabAfterAVisitBy(me);
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        java.lang.reflect.Field drawn = ScenicMapView.class.getDeclaredField("footprintMarkers");
        drawn.setAccessible(true);
        ServerRule.idleUntil(() -> ((java.util.Map<?, ?>) drawn.get(nearby)).size() == 1);
        Marker visit = (Marker) ((java.util.Map<?, ?>) drawn.get(nearby)).keySet().iterator().next();

        ScenicFilter before = SharedPreferencesUtil.getInstance().getScenicFilter();
        try {
            nearby.findViewById(R.id.imageView_filter).performClick();
            Intent filterIntent = next(main, ScenicFilterActivity.class);
            ScenicFilterActivity filter = Robolectric.buildActivity(ScenicFilterActivity.class, filterIntent).setup().get();
            filter.findViewById(R.id.toggleButton_footer).performClick();
            filter.findViewById(R.id.layout_right_menu).performClick();
            shadowOf(main).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            ServerRule.idleUntil(() -> ((java.util.Map<?, ?>) drawn.get(nearby)).isEmpty());
            assertTrue("its marker is off the map", visit.isRemoved());
        } finally {
            SharedPreferencesUtil.getInstance().setScenicFilter(before); // the other tests start from the default filter
            SharedPreferencesUtil.getInstance().clearUserJson();
        }
    }

    @Test
    public void aUserWhoLogsInWithTheNearbyMapOpenSeesTheirVisitedPlacesOnIt() throws Exception {
        User me = Accounts.register(server, "13800000072", "secret");
        MainActivity main = nearbyTabAfterAVisitBy(me);
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
        SharedPreferencesUtil.getInstance().setUser(me); // the login screen logs in and tells the app
        com.drarinix.zhangtu.AppContext.sendLoginSuccess(main);
        ServerRule.idleUntil(() -> ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(nearby, "footprintMarkers")).size() == 1);
        try (ServerRule.Hold places = new ServerRule.Hold("user/track")) { // the places, asked again, are still due at the logout
            com.drarinix.zhangtu.AppContext.sendSyncFav(main); // the favourites sync comes: the places are asked again
            ServerRule.idleUntil(places::holding);
            Robolectric.buildActivity(com.drarinix.zhangtu.activity.setting.SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500); // its reply read and posted
        ScenicPoiMapTest.idle(500);
        assertTrue("logged out, the map keeps none of the places", ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(nearby, "footprintMarkers")).isEmpty());
    }

    @Test
    public void aUserWhoLogsInWithTheNearbyMapOpenSeesTheSpotTheyKeptMarkedOnIt() throws Exception {
        User me = Accounts.register(server, "13800000073", "secret");
        SocialData.call(r -> com.drarinix.zhangtu.mode.BaseApi.addFavorite(me.uid, "[{\"type\":\"1\",\"add\":\"201\",\"del\":\"\"}]", "fav", r)); // 故宫, kept on another phone
        MainActivity main = openNearbyTab();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getScenicList().size() == 3);
        ScenicPoiMapTest.idle(1000); // the map settles on the phone's place
        ServerRule.idleUntilRepliesAreIn();
        Marker before = marker(nearby, "故宫");
        synchronized (server.server.backend()) { // the account's kept spots still on their way
            SharedPreferencesUtil.getInstance().setUser(me); // the login screen logs in and tells the app
            com.drarinix.zhangtu.AppContext.sendLoginSuccess(main);
            ServerRule.idleUntil(() -> marker(nearby, "故宫") != before); // the map drawn again for the user
        }
        ServerRule.idleUntil(() -> com.drarinix.zhangtu.bean.db.DBUtils.isPoiFaved(main, "201", "1"));
        ServerRule.idleUntilRepliesAreIn();
        com.amap.api.maps.model.BitmapDescriptor kept = com.drarinix.zhangtu.utils.MarkerIconCache.getMarkerIcon("scenic/100" + com.drarinix.zhangtu.AppContext.marker_normal_icon_str);
        assertTrue("the spot they kept stands out", marker(nearby, "故宫").getIcon() == kept);
        assertFalse(marker(nearby, "天坛").getIcon() == kept);
        SharedPreferencesUtil.getInstance().clearUserJson();
    }

    @Test
    public void comingBackToTheAppOnAnotherTabLeavesTheNearbyMapsLocationOff() throws Exception {
        Field helper = LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null); // as in a new process: the location starts afresh
        Field client = LocationHelper.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        SharedPreferencesUtil.getInstance().setGuideShown();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.menuView_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the nearby map locates the user", ((LocationClient) client.get(null)).isStarted());
        app.get().findViewById(R.id.menuView_square).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("leaving the map's tab stops locating", ((LocationClient) client.get(null)).isStarted());

        app.pause().stop().restart().start().resume(); // the user leaves the app and comes back, on the square
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no shown page needs the phone's place", ((LocationClient) client.get(null)).isStarted());
        app.get().findViewById(R.id.menuView_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the map locates again once its tab is shown", ((LocationClient) client.get(null)).isStarted());
    }

    @Test
    public void theNearbyMapRestoredInANewProcessOnAnotherTabFindsTheUserOnceShown() throws Exception {
        SharedPreferencesUtil.getInstance().setGuideShown();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.menuView_nearby).performClick();
        app.get().findViewById(R.id.menuView_square).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Screens.inNewProcess(app).resume().visible().get(); // the app comes back on the square
        main.findViewById(R.id.menuView_nearby).performClick();
        ScenicMapView nearby = (ScenicMapView) main.findViewById(R.id.scenicMapView);
        ServerRule.idleUntil(() -> nearby.getLocation() != null && nearby.getScenicList().size() == 3); // the phone's place, and the spots around it
    }
}
