package com.drarinix.zhangtu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarinix.core.view.picker.NumberPicker;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.CalendarPhotoActivity;
import com.drarinix.zhangtu.activity.OptimalPrivilegeListActivity;
import com.drarinix.zhangtu.activity.PublicScenicSendCommentActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailTest;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.theme.ThemeListActivity;
import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Explore pages: best month and nearby spots and a guide page (hosted in a plain activity, as no screen hosts
 * them yet), the themes and privileges when the server is out of reach, the photo calendar's full view, a web page's location
 * prompt, and how long a reviewed visit took.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorePagesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void theAppHasLocated() {
        // the main screen starts the location client before any of these pages opens
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication());
        idle(100);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the condition holds, letting the clock run so that lists lay out their rows. */
    static void shows(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        ServerRule.idleUntil(() -> {
            idle(20);
            return condition.call();
        });
    }

    @Test
    public void bestMonthListsTheSpotsOfTheChosenMonthAndZoneAndKeepsTheZoneInRange() throws Exception {
        BestMonthFragment page = new BestMonthFragment();
        FragmentActivity activity = Screens.host(page);
        View root = Screens.root(activity);
        RadioGroup months = (RadioGroup) activity.findViewById(R.id.groups_month);
        assertEquals(12, months.getChildCount());

        TextView month = (TextView) activity.findViewById(R.id.txt_bestmonth_month);
        shows(() -> month.getText().toString().endsWith("推荐")); // this month's spots have come
        months.getChildAt(5).performClick(); // June: only 景山公园
        shows(() -> Screens.withText(root, "景山公园") != null && Screens.withText(root, "故宫") == null);
        assertNotNull(Screens.withText(root, "6月最佳去处"));
        assertNotNull("with its summary", Screens.withText(root, "这些景区在6月最值得一去。"));
        assertEquals("六月推荐", month.getText().toString());
        server.data().put("seasonal_summary", String.join("\n", Collections.nCopies(6, "%1$d月的湖山，晴雨皆宜。"))); // a summary longer than its three lines
        months.getChildAt(4).performClick(); // May
        shows(() -> Screens.withText(root, "5月最佳去处") != null);
        idle(50); // measured once laid out
        ViewGroup summary = (ViewGroup) activity.findViewById(R.id.moretxt_seasonal_list_content);
        assertEquals("its More link", View.VISIBLE, summary.getChildAt(1).getVisibility());
        int cut = summary.getChildAt(0).getHeight();
        summary.getChildAt(1).performClick(); // shows the whole summary: twice as tall
        idle(50);
        assertEquals(2 * cut, summary.getChildAt(0).getHeight(), cut / 6);

        rx.Subscription march;
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_bestmonth);
        try (ServerRule.Hold slow = new ServerRule.Hold("map/seasonal")) { // March is still due when October is chosen
            months.getChildAt(2).performClick(); // March, its reply held back
            march = ReflectionHelpers.getField(page.presenter, "zoneSubscription");
            ServerRule.idleUntil(slow::holding);
            months.getChildAt(9).performClick(); // October: West Lake, Lingyin and three in Beijing
            shows(() -> month.getText().toString().equals("十月推荐") && list.getAdapter().getItemCount() == 5 + 2); // with the summary and the footer
        }
        shows(march::isUnsubscribed); // March's reply, come late, is not shown over October
        assertEquals("十月推荐", month.getText().toString());

        activity.findViewById(R.id.txt_bestmonth_zone).performClick(); // the zones of October with their counts
        ListView zones = (ListView) activity.findViewById(R.id.listview_zone);
        shows(() -> zones.getVisibility() == View.VISIBLE && zones.getAdapter().getCount() == 2);
        zones.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        zones.layout(0, 0, 480, 800);
        int beijing = ((TextView) zones.getChildAt(0)).getText().toString().startsWith("北京") ? 0 : 1;
        assertEquals("北京（3）", ((TextView) zones.getChildAt(beijing)).getText().toString());
        zones.performItemClick(zones.getChildAt(beijing), beijing, beijing);
        idle(200);
        shows(() -> list.getAdapter().getItemCount() == 3 + 2 && Screens.withText(root, "故宫") != null);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.txt_bestmonth_zone)).getText().toString());

        // the second zone chosen, then a month with one zone: its list ticks that one, not a row it lacks
        if (beijing != 1) {
            activity.findViewById(R.id.txt_bestmonth_zone).performClick();
            shows(() -> zones.getVisibility() == View.VISIBLE);
            zones.performItemClick(zones.getChildAt(1), 1, 1);
            idle(200);
            shows(() -> Screens.withText(root, "故宫") == null); // its reply in before the next month is asked
        }
        months.getChildAt(5).performClick(); // June: Beijing alone
        shows(() -> month.getText().toString().equals("六月推荐"));
        activity.findViewById(R.id.txt_bestmonth_zone).performClick();
        shows(() -> zones.getVisibility() == View.VISIBLE && zones.getAdapter().getCount() == 1);
        assertEquals(0, zones.getCheckedItemPosition());

        // Yunnan, the second zone of March, then June, where the zones come from the kept list: the one ticked there loads when tapped
        months.getChildAt(2).performClick();
        shows(() -> month.getText().toString().equals("三月推荐"));
        activity.findViewById(R.id.txt_bestmonth_zone).performClick();
        shows(() -> zones.getVisibility() == View.VISIBLE && zones.getAdapter().getCount() == 2);
        zones.performItemClick(zones.getChildAt(1), 1, 1);
        shows(() -> Screens.withText(root, "玉龙雪山") != null);
        months.getChildAt(5).performClick();
        shows(() -> Screens.withText(root, "玉龙雪山") == null); // no spot of Yunnan in June
        activity.findViewById(R.id.txt_bestmonth_zone).performClick();
        shows(() -> zones.getVisibility() == View.VISIBLE && zones.getAdapter().getCount() == 1);
        zones.performItemClick(zones.getChildAt(0), 0, 0); // Beijing
        shows(() -> Screens.withText(root, "景山公园") != null);
    }

    @Test
    public void nearbyListsTheSpotsAroundTheFixAndAddsThemToATrip() throws Exception {
        NearbyFragment nearby = new NearbyFragment();
        FragmentActivity activity = Screens.host(nearby);
        View root = Screens.root(activity);
        shows(() -> Screens.withText(root, "故宫") != null); // the default fix is central Beijing
        assertEquals("its address", "北京市东城区景山前街4号", ((TextView) Screens.inRow(root, "故宫", R.id.txt_location)).getText().toString());
        assertEquals("its good rate", "97", ((TextView) Screens.inRow(root, "故宫", R.id.txt_poi_comment_rate)).getText().toString());

        activity.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripAddPoiMapActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("every spot listed", nearby.adapter.getItems().size(), ((java.util.List<?>) add.getSerializableExtra("poi")).size());
    }

    @Test
    public void theGuidePageEntersTheMainScreen() throws Exception {
        GuideFragment page = GuideFragment.newInstance(3);
        FragmentActivity activity = Screens.host(page);
        View enter = activity.findViewById(R.id.layout_enter);
        assertEquals(View.INVISIBLE, enter.getVisibility());
        page.animateEnter(); // the host pager does this on the last page
        assertEquals(View.VISIBLE, enter.getVisibility());
        activity.findViewById(R.id.button_enter).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.drarinix.zhangtu.activity.MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsSayWhenTheServerCannotBeReachedAndLoadOnAPull() throws Exception {
        String reachable = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        String failed = themes.getString(R.string.str_net_failed);
        shows(() -> failed.equals(Accounts.lastToast()));

        Bundle theme = new Bundle();
        theme.putString("id", "1");
        ThemeDetailsActivity details = Robolectric.buildActivity(ThemeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class).putExtras(theme)).setup().get();
        ShadowToast.reset();
        shows(() -> failed.equals(Accounts.lastToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(OptimalPrivilegeListActivity.class).setup();
        shows(() -> failed.equals(Accounts.lastToast()));

        BaseApi.apiBaseUrl = reachable;
        SwipeRefreshLayout pull = (SwipeRefreshLayout) themes.findViewById(R.id.refresh_theme_list);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "listener")).onRefresh(); // the user pulls
        shows(() -> Screens.withText(Screens.root(themes), "紫禁城一日") != null);
    }

    /** The calendar photo page, once it shows a photo taken at address. */
    private CalendarPhotoActivity calendarPhoto(String address) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server.server.backend().addRecord("10001", "{\"content\":\"Snow\",\"scenic_id\":\"301\",\"address\":\"" + address + "\"}", jpeg.toByteArray());
        CalendarPhotoActivity calendar = Robolectric.buildActivity(CalendarPhotoActivity.class).setup().get();
        ViewPager photos = (ViewPager) calendar.findViewById(R.id.vp);
        shows(() -> photos.getChildCount() > 0);
        return calendar;
    }

    @Test
    public void tappingTheCalendarPhotoHidesItsInfoAndTheNextTapBringsItBack() throws Exception {
        CalendarPhotoActivity calendar = calendarPhoto("Glacier Park");
        ViewPager photos = (ViewPager) calendar.findViewById(R.id.vp);
        View info = calendar.findViewById(R.id.layout_info);
        View leftLoad = calendar.findViewById(R.id.imageView_load2);
        assertTrue(Screens.picture((SimpleDraweeView) photos.getChildAt(0).findViewById(R.id.draweeView)).endsWith("_1x.webp")); // the photo, sized to the screen

        photos.getChildAt(0).performClick(); // full screen: the photo alone
        assertEquals(View.INVISIBLE, info.getVisibility());
        assertEquals(View.VISIBLE, leftLoad.getVisibility());
        photos.getChildAt(0).performClick();
        idle(400); // the load button slides away first
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.INVISIBLE, leftLoad.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the address takes its real lines
    public void aLongCalendarPhotoAddressLeavesTheDownloadButtonInTheOpen() throws Exception {
        String address = "浙江省杭州市西湖区龙井路一号西湖风景名胜区灵隐寺飞来峰景区北高峰索道上站观景台东侧";
        CalendarPhotoActivity calendar = calendarPhoto(address);
        shows(() -> address.contentEquals(((TextView) calendar.findViewById(R.id.textView_address)).getText()));
        idle(100);
        assertFalse("the address runs under the download button",
                Screens.overlap(calendar.findViewById(R.id.imageView_load), calendar.findViewById(R.id.textView_address)));
    }


    @Test
    public void aWebPageGetsTheLocationOnlyAfterTheUserAllowsIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", BaseApi.apiBaseUrl);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebChromeClient chrome = shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getWebChromeClient();
        java.util.List<Boolean> answers = new java.util.ArrayList<>();
        GeolocationPermissions.Callback page = (origin, allow, retain) -> answers.add(allow);

        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", page); // the page asks
        assertTrue(answers.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", page); // asks again: the answer stands
        assertEquals(java.util.Arrays.asList(true, true), answers);

        BrowserActivity refused = Robolectric.buildActivity(BrowserActivity.class, open).setup().get(); // another page, refused
        chrome = shadowOf((WebView) refused.findViewById(R.id.webview_browser)).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", page);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_cancel).performClick();
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", page); // asks again: the refusal stands
        assertEquals(java.util.Arrays.asList(true, true, false, false), answers);
    }

    @Test
    public void aWebPageWhoseLocationPromptIsClosedWithBackHearsNo() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", BaseApi.apiBaseUrl);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebChromeClient chrome = shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getWebChromeClient();
        java.util.List<Boolean> answers = new java.util.ArrayList<>();
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", (origin, allow, retain) -> answers.add(allow));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.onBackPressed(); // the back key, neither button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed", !prompt.isShowing());
        assertEquals("the page waiting for its location is answered", java.util.Arrays.asList(false), answers);
    }

    @Test
    public void aReviewKeepsHowLongTheVisitTookInMinutes() throws Exception {
        Accounts.signedIn(server, "13800000601", "secret");
        ScenicDetailActivity detail = ScenicDetailTest.openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.linear_send_comment).performClick();
        PublicScenicSendCommentActivity send = Screens.open(detail, PublicScenicSendCommentActivity.class);
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Two lazy hours by the water");
        send.findViewById(R.id.radio_comment_bad).performClick(); // a poor review
        assertNotSame("only the chosen mark shows its check", ((android.widget.RadioButton) send.findViewById(R.id.radio_comment_bad)).getCompoundDrawables()[0],
                ((android.widget.RadioButton) send.findViewById(R.id.radio_comment_mid)).getCompoundDrawables()[0]);

        send.findViewById(R.id.relative_playtime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_hour)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.picker_minute)).setValue(30);
        ((NumberPicker) picker.findViewById(R.id.picker_second)).setValue(20);
        picker.findViewById(R.id.textView_ok).performClick();
        assertEquals("1小时30分钟20秒", ((TextView) send.findViewById(R.id.textview_playtime)).getText().toString().trim());
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);

        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(2, "101", "", 10, 1, "reviews", reviews); // the poor ones
        assertTrue(reviews.await(), reviews.body.contains("\"best_time\":90,"));
    }
}
