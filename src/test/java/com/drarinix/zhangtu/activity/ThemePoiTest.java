package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.activity.theme.ThemeListActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** A theme's point, tapped among the theme's tags, opens with its details, is shared under its id and hands its place on to its gallery. */
@RunWith(RobolectricTestRunner.class)
public class ThemePoiTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aPointOfAThemeOpensWithItsDetails() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream(); // a record's picture at the point
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server.server.backend().addRecord("10001", "{\"content\":\"At the bridge\",\"scenic_id\":\"101\",\"poi_id\":\"1001\"}", jpeg.toByteArray());
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(themes, "断桥残雪"));
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.recyclerview_theme_list); // scrolled to its end: the last page is marked
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(themes.findViewById(R.id.layout_end).isShown());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.withText(Screens.root(themes), "断桥残雪").performClick();
        ThemePoiDetailsActivity poi = Robolectric.buildActivity(ThemePoiDetailsActivity.class,
                next(themes, ThemePoiDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the fragment comes up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the details load a moment after it
        RecyclerView details = (RecyclerView) poi.findViewById(R.id.recyclerview_theme_poi_details);
        ServerRule.idleUntil(() -> shows(poi, "断桥残雪") && details.getAdapter().getItemCount() > 2); // with its pictures and the way points
        assertEquals("the toolbar is clear over the picture", 0, ((com.drarinix.zhangtu.view.CngToolBar) poi.findViewById(R.id.toolbar)).getTitleView().getCurrentTextColor() >>> 24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the header's place is measured
        assertNotNull(Screens.withText(details, "地点介绍")); // the first group's title
        assertEquals("西湖", ((TextView) poi.findViewById(R.id.txt_theme_poi_details_base_scenic)).getText().toString()); // its spot
        assertEquals("杭州", ((TextView) poi.findViewById(R.id.txt_theme_poi_details_base_city)).getText().toString()); // its city
        assertTrue("its distance from the phone", ((TextView) poi.findViewById(R.id.txt_theme_poi_details_header_dis)).getText().toString().endsWith("km"));
        com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout pull = poi.findViewById(R.id.refresh_theme_poi_details);
        Screens.drag(pull, 50, 2, 10); // a short pull, short of the point that reloads
        assertFalse("a short pull reloads nothing", pull.isRefreshing());
        poi.findViewById(R.id.theme_poi_details_header_share).performClick(); // its share counts on the point
        Intent share = next(poi, ShareActivity.class);
        assertEquals("1001", share.getStringExtra("itemid"));
        assertEquals("shared under its name", "断桥残雪", share.getStringExtra("shareContent"));
        int pictures = 0;
        while (details.getAdapter().getItemViewType(pictures) != 3) pictures++; // its pictures row
        assertEquals("the record's picture, then its own", 3, details.getAdapter().getItemViewType(pictures + 1));
        details.scrollToPosition(pictures);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.<TextView>inRow(details, "纬度", R.id.txt_theme_poi_details_lat).getText().toString().startsWith("30.258")); // above them, its place
        assertTrue(Screens.<TextView>inRow(details, "纬度", R.id.txt_theme_poi_details_lng).getText().toString().startsWith("120.151"));
        assertTrue("several pictures to a row", details.findViewHolderForAdapterPosition(pictures).itemView.getWidth() < details.getWidth() / 2);
        details.findViewHolderForAdapterPosition(pictures).itemView.performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next(poi, GalleryActivity.class)).setup().get();
        assertEquals("断桥残雪", ((TextView) gallery.findViewById(R.id.toolbar_subtitle)).getText().toString());
        gallery.findViewById(R.id.layout_right_menu).performClick(); // a record published from its gallery is placed there
        Poi place = (Poi) next(gallery, PublishActivity.class).getSerializableExtra("poi:");
        assertEquals("断桥残雪", place.poi_name);
        assertEquals(30.258, place.poi_lat, 0.001);
        details.scrollBy(0, 200); // the header follows the list
        int title = details.getAdapter().getItemCount() - 1;
        while (details.getAdapter().getItemViewType(title) != 0) title--; // the way points' title
        details.scrollToPosition(title);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.withText(details.findViewHolderForAdapterPosition(title).itemView, "附近"));
        details.scrollToPosition(details.getAdapter().getItemCount() - 1); // the way points
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the toolbar shows over the list", 0xff, ((com.drarinix.zhangtu.view.CngToolBar) poi.findViewById(R.id.toolbar)).getTitleView().getCurrentTextColor() >>> 24);
        View way = Screens.row(details, "飞来峰");
        assertEquals("the left column has no gap on its left", 0, details.getLayoutManager().getLeftDecorationWidth(way));
        assertEquals("the group's last row has 8dp below it", (int) com.drarinix.zhangtu.utils.DisplayUtil.dpToPx(poi, 8), details.getLayoutManager().getBottomDecorationHeight(way));
        assertTrue("its distance", ((TextView) way.findViewById(R.id.txt_theme_poi_details_nearby_dis)).getText().toString().endsWith("km"));
        assertTrue(way.findViewById(R.id.draweeview_theme_poi_details_nearby).getHeight() > 100); // its picture shows
        way.performClick(); // the way point opens in its place
        ServerRule.idleUntil(() -> "飞来峰".contentEquals(((TextView) poi.findViewById(R.id.txt_theme_poi_details_header_name)).getText()));
        details.scrollToPosition(0);
        server.server.stop(); // pulled down out of reach of the server: it says so and its spinner stops
        Screens.pull(pull);
        ServerRule.idleUntil(() -> poi.getString(R.string.str_net_failed).equals(com.drarinix.zhangtu.testing.Accounts.lastToast()));
        assertFalse(pull.isRefreshing());
    }

    /** The bridge's theme point page (point 1001), opened as its theme opens it, a moment after it loads. */
    private static ThemePoiDetailsActivity openBridge() {
        Bundle id = new Bundle();
        id.putString("id", "1001");
        ThemePoiDetailsActivity poi = Robolectric.buildActivity(ThemePoiDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemePoiDetailsActivity.class).putExtras(id)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the details load a moment after it opens
        return poi;
    }

    @Test
    public void aPointsPictureHeadsItsPageUnderTheClearBarAndItsFootGoesUpAtHalfTheListsPace() throws Exception {
        ThemePoiDetailsActivity poi = openBridge();
        ServerRule.idleUntil(() -> shows(poi, "断桥残雪"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the header measured once laid out
        View picture = poi.findViewById(R.id.header_container);
        int[] top = new int[2], bar = new int[2], likes = new int[2], moved = new int[2];
        picture.getLocationInWindow(top);
        poi.findViewById(R.id.toolbar).getLocationInWindow(bar);
        ((View) poi.findViewById(R.id.theme_poi_details_header_like).getParent()).getLocationInWindow(likes);
        assertEquals("the picture starts under the bar", bar[1], top[1]);
        assertEquals("the like row starts where the picture ends", likes[1], top[1] + picture.getHeight());
        assertTrue("the picture in the shape asked of the server", Screens.inAskedShape(poi.findViewById(R.id.draweeview_theme_poi_details_header)));
        ((RecyclerView) poi.findViewById(R.id.recyclerview_theme_poi_details)).scrollBy(0, 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        picture.getLocationInWindow(moved);
        assertEquals("the picture's foot goes up half as far as the list", likes[1] - 30, moved[1] + picture.getHeight());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBarsReloadButtonShowsAndLoadsThePointAgain() throws Exception {
        ThemePoiDetailsActivity poi = openBridge();
        ServerRule.idleUntil(() -> shows(poi, "断桥残雪"));
        ((Map<String, Object>) ((List<Object>) server.data().get("pois")).get(0)).put("poi_description", "雪后的断桥。");
        View reload = poi.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu);
        assertTrue("the button is there to be seen", reload.isShown() && ((TextView) reload.findViewById(R.id.textview_right_menu)).length() > 0);
        reload.performClick();
        ServerRule.idleUntil(() -> shows(poi, "雪后的断桥"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPointsLongTextPulledShortLosesItsMoreIcon() throws Exception {
        Map<String, Object> bridge = (Map<String, Object>) ((List<Object>) server.data().get("pois")).get(0); // 断桥残雪
        bridge.put("poi_description", String.join("\n", Collections.nCopies(8, "西湖十景之一，冬日雪后最美。")));
        ThemePoiDetailsActivity poi = openBridge();
        ServerRule.idleUntil(() -> shows(poi, "西湖十景之一"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // measured once laid out
        assertEquals(View.VISIBLE, poi.findViewById(R.id.img_theme_poi_deatils_des_more).getVisibility());
        bridge.put("poi_description", "雪后的断桥。"); // pulled again to a text of one line: nothing more to open
        Screens.pull((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) poi.findViewById(R.id.refresh_theme_poi_details));
        ServerRule.idleUntil(() -> shows(poi, "雪后的断桥"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(View.VISIBLE, poi.findViewById(R.id.img_theme_poi_deatils_des_more).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWayPointWhosePictureHasNoCreditDropsTheLastPointsPhotographer() throws Exception {
        ((Map<String, Object>) ((List<Object>) server.data().get("pois")).get(0)).put("poi_img_provider", "摄影：李明"); // the bridge's picture is credited
        ThemePoiDetailsActivity poi = openBridge();
        RecyclerView details = (RecyclerView) poi.findViewById(R.id.recyclerview_theme_poi_details);
        ServerRule.idleUntil(() -> shows(poi, "摄影：李明") && details.getAdapter().getItemCount() > 2);
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.row(details, "飞来峰").performClick(); // a way point whose picture no one is credited for
        ServerRule.idleUntil(() -> "飞来峰".contentEquals(((TextView) poi.findViewById(R.id.txt_theme_poi_details_header_name)).getText()));
        assertFalse("no photographer under its picture", shows(poi, "摄影：李明"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name takes its real width
    public void aNearbyPointsLongNameEndsInAnEllipsis() throws Exception {
        String name = "飞来峰造像与理公塔及冷泉亭一线的石窟摩崖题刻群";
        server.renamePoi("1004", name);
        ThemePoiDetailsActivity poi = openBridge();
        RecyclerView details = (RecyclerView) poi.findViewById(R.id.recyclerview_theme_poi_details);
        ServerRule.idleUntil(() -> shows(poi, "断桥残雪") && details.getAdapter().getItemCount() > 2);
        details.scrollToPosition(details.getAdapter().getItemCount() - 1); // the nearby points, two to a row
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = Screens.inRow(details, name, R.id.txt_theme_poi_details_nearby_name);
        assertTrue("the name cut at its cell's edge is marked", shown.getLayout().getEllipsisCount(0) > 0);
    }
}
