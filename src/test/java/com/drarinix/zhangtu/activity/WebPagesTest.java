package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.security.net.config.ApplicationConfig;
import android.security.net.config.ManifestConfigSource;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.setting.SettingAboutActivity;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.mode.webapi.WebApi;
import com.drarinix.zhangtu.service.SyncDataService;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pages shown in a web view (the terms, a spot's introduction), the user's QR code, and links that open the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The in-app browser showing url, as a link opens it. */
    public static BrowserActivity browserAt(String url) {
        return Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url)).setup().get();
    }

    /** What the browser hands the page's script as "local". */
    public static WebApi script(BrowserActivity browser) {
        return (WebApi) shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getJavascriptInterface("local");
    }

    @Test
    public void theTermsOpenInTheBrowser() throws Exception {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        about.findViewById(R.id.textview_agreement).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next(about, BrowserActivity.class)).setup().get();
        WebView page = (WebView) browser.findViewById(R.id.webview_browser);
        assertEquals(about.getString(R.string.str_agreement), shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Terms of the service"); // a long title is cut short
        assertEquals("Terms of···", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/page/b"); // a link followed
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://127.0.0.1/page/b", null);
        assertTrue("while it loads: a spinner", ((SwipeRefreshLayout) browser.findViewById(R.id.swipe_browser)).isRefreshing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/page/b");
        assertFalse("the page is in: its spinner stops", ((SwipeRefreshLayout) browser.findViewById(R.id.swipe_browser)).isRefreshing());
        assertEquals("Close shows by the arrow", View.VISIBLE, browser.findViewById(R.id.textview_left_menu).getVisibility());
        assertTrue("the pages' scripts run", page.getSettings().getJavaScriptEnabled());
        Screens.pull(browser.findViewById(R.id.swipe_browser)); // pulled down: the page is loaded again
        assertEquals(1, shadowOf(page).getReloadInvocations());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"); // a phone number on the page
        assertEquals("tel:10086", shadowOf(browser).getNextStartedActivity().getDataString());
        browser.findViewById(R.id.linearlayout_back).performClick(); // the back arrow goes a page back
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/page/b"); // the link followed again
        browser.onBackPressed(); // and so does the back key
        assertEquals(2, shadowOf(page).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        TextView close = browser.findViewById(R.id.textview_left_menu);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void onlyTheAppsOwnPagesReachItsScriptBridge() {
        assertNull("a page from elsewhere, as a scanned code opens it", script(browserAt("https://example.org/page")));
        BrowserActivity browser = browserAt(BaseApi.apiBaseUrl + "page/topic/41");
        WebView page = (WebView) browser.findViewById(R.id.webview_browser);
        assertFalse(page.getSettings().getAllowFileAccess());
        shadowOf(page).pushEntryToHistory(BaseApi.apiBaseUrl + "page/topic/41");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/page"); // a link to another site
        shadowOf(page).pushEntryToHistory("https://example.org/page");
        assertNull(script(browser));
        browser.onBackPressed(); // back on the app's page: its buttons work again
        assertNotNull(script(browser));
    }

    @Test
    public void aPageReachedByALinkStaysWhenThePhoneIsTurned() throws Exception {
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", BaseApi.apiBaseUrl + "page/topic/41")).setup();
        WebView page = (WebView) browser.get().findViewById(R.id.webview_browser);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BaseApi.apiBaseUrl + "page/record/40001"); // a link followed
        Screens.turnSideways(browser);
        assertEquals(BaseApi.apiBaseUrl + "page/record/40001",
                shadowOf((WebView) browser.get().findViewById(R.id.webview_browser)).getLastLoadedUrl()); // not the first page again
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title takes its real width
    public void aLongPageTitleIsCutBetweenWholeCharacters() throws Exception {
        BrowserActivity browser = browserAt(BaseApi.apiBaseUrl + "page/topic/41");
        WebView page = (WebView) browser.findViewById(R.id.webview_browser);
        shadowOf(page).pushEntryToHistory(BaseApi.apiBaseUrl + "page/topic/41");
        shadowOf(page).pushEntryToHistory(BaseApi.apiBaseUrl + "page/record/40001"); // a link followed: Close shows by the arrow
        shadowOf(page).getWebViewClient().onPageFinished(page, BaseApi.apiBaseUrl + "page/record/40001");
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "西湖苏堤春晓的🌸赏花攻略"); // an emoji (two chars) where the cut falls
        TextView title = browser.findViewById(R.id.toolbar_title);
        assertEquals("西湖苏堤春晓的🌸···", title.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("the title runs over Close", Screens.overlap(browser.findViewById(R.id.linearlayout_back), title));
    }

    @Test
    public void aPagesShareButtonSharesThePagesLinkWithItsPicture() throws Exception {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        about.findViewById(R.id.textview_agreement).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next(about, BrowserActivity.class)).setup().get();
        WebApi local = script(browser);
        local.share("Spring", "Blossoms by the lake", "http://127.0.0.1/page/topic/41", "http://127.0.0.1/img/topic41.png", "41", "9"); // as the page's script calls it
        Intent share = next(browser, ShareActivity.class);
        assertEquals("http://127.0.0.1/page/topic/41", share.getStringExtra("targetUrl"));
        assertEquals("http://127.0.0.1/img/topic41.png", share.getStringExtra("shareImgUrl"));
        assertEquals("Blossoms by the lake", share.getStringExtra("shareContent"));
        assertEquals("41 9", share.getStringExtra("itemid") + " " + share.getIntExtra("item_type", 0)); // the page's item, counted as shared
    }

    @Test
    public void aPagesScriptReadsTheUserAndThePlaceAndItsLikeButtonLikesAndUnlikes() throws Exception {
        User me = Accounts.signedIn(server, "13800000953", "secret");
        WebApi local = script(browserAt(BaseApi.apiBaseUrl + "page/topic/41"));
        assertEquals(me.uid, local.getuid());
        assertEquals("{\"lat\":\"\",\"lng\":\"\"}", local.getGPS()); // no fix yet
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication()); // as the main screen starts it
        ServerRule.idleUntil(() -> local.getGPS().contains("\"lat\":39.9"));

        local.like_html(1, "101"); // the page's like button on West Lake
        ServerRule.idleUntil(() -> SocialData.call(r -> MapApi.getScenic("101", "scenic", r)).contains("\"scenic_like_cnt\":1"));
        local.like_html(1, "101"); // and again: taken back
        ServerRule.idleUntil(() -> SocialData.call(r -> MapApi.getScenic("101", "scenic", r)).contains("\"scenic_like_cnt\":0"));
    }

    @Test
    public void aPagesFavouriteButtonKeepsAndGivesUpARecordAndItsCommentButtonOpensTheCommentBox() throws Exception {
        User me = Accounts.signedIn(server, "13800000955", "secret");
        String record = SocialData.publishRecord(me.uid, "Reeds by the bridge");
        BrowserActivity browser = browserAt(BaseApi.apiBaseUrl + "page/record/" + record);
        WebApi local = script(browser);
        SyncDataService sync = Robolectric.buildService(SyncDataService.class).create().get();
        local.favorit_html("4", record); // the page's favourite button
        assertTrue(DBUtils.isRecordFaved(browser, record));
        sync.uploadFavorites(); // as the app's sync sends it
        ServerRule.idleUntil(() -> SocialData.call(r -> BaseApi.addFavorite(me.uid, "%5B%5D", "check", r)).contains(record));
        ServerRule.idleUntil(() -> DBUtils.getRecordFav(browser).get(0).getRecord_json().contains("Reeds by the bridge")); // the sync brought it whole
        local.favorit_html("4", record); // and again: given up
        assertFalse(DBUtils.isRecordFaved(browser, record));
        sync.uploadFavorites();
        ServerRule.idleUntil(() -> !SocialData.call(r -> BaseApi.addFavorite(me.uid, "%5B%5D", "check", r)).contains(record));

        local.commit_html("4", record); // the page's comment button
        Intent comment = next(browser, TripOrRecordCommentActivity.class);
        assertEquals(record + " 1", comment.getStringExtra("item_id") + " " + comment.getIntExtra("item_type", 0)); // a record's comment
    }

    @Test
    public void aPageThatAskedForTheUserGetsHimOnceHeLogsIn() throws Exception {
        Accounts.register(server, "13800000954", "secret");
        SharedPreferencesUtil.getInstance().clearUserJson(); // nobody logged in
        BrowserActivity browser = browserAt(BaseApi.apiBaseUrl + "page/topic/41");
        assertEquals("", script(browser).getuid()); // the login screen opens
        com.drarinix.zhangtu.activity.person.LoginActivity login = Screens.open(browser, com.drarinix.zhangtu.activity.person.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_name)).setText("13800000954");
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick();
        ServerRule.idleUntil(login::isFinishing);
        assertEquals("javascript:htmllocal.getuid(" + SharedPreferencesUtil.getInstance().getUser().uid + ")",
                shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getLastLoadedUrl());
    }

    @Test
    public void theAppsOwnPagesOfferTheirShareButton() {
        BrowserActivity page = browserAt("https://example.org/zhangtu/page/topic/41");
        android.view.View share = page.findViewById(R.id.toolbar).findViewById(R.id.linlayout_right_menu);
        assertEquals(android.view.View.VISIBLE, share.getVisibility());
        share.performClick(); // the page's own share
        assertEquals("javascript:htmllocal.share()", shadowOf((WebView) page.findViewById(R.id.webview_browser)).getLastLoadedUrl());
        assertEquals("not on its hdfgk pages", View.GONE, browserAt("https://example.org/zhangtu/hdfgk/41").findViewById(R.id.linlayout_right_menu).getVisibility());
    }

    @Test
    public void theServersPlainHttpPagesAndPicturesAreLetThroughOnADeviceToo() {
        // Robolectric lets any address through. A device builds its policy from the manifest as
        // here; from target 28 its web view and the picture loads refuse plain http unless the
        // manifest allows it, and the server's pages and pictures are plain http.
        ApplicationConfig device = new ApplicationConfig(new ManifestConfigSource(RuntimeEnvironment.getApplication()));
        assertTrue(device.isCleartextTrafficPermitted());
    }

    @Test
    public void aSpotsIntroductionIsShownAsAPage() throws Exception {
        ScenicDetailActivity detail = ScenicDetailTest.openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.textview_desc_more).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(detail, WebActivity.class)).setup().get();
        assertTrue(shows(web, "景区介绍"));
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("西湖三面环山"));
        View ring = web.findViewById(R.id.loading), frame = (View) ring.getParent(); // while the page loads: a spinner in its middle
        assertEquals(frame.getWidth() / 2, ring.getLeft() + ring.getWidth() / 2);
        assertTrue("not the page's size", ring.getWidth() < frame.getWidth() / 2);
        web.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick(); // the text one step larger
        assertEquals(110, page.getSettings().getTextZoom());
        shadowOf(page).pushEntryToHistory("about:blank");
        shadowOf(page).pushEntryToHistory("http://127.0.0.1/page/b"); // a link in the text followed
        web.onBackPressed(); // the back key goes a page back
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void aSpotsIntroductionKeepsItsLinkAndTextSizeWhenThePhoneIsTurned() throws Exception {
        ScenicDetailActivity detail = ScenicDetailTest.openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.textview_desc_more).performClick();
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, next(detail, WebActivity.class)).setup();
        WebView page = (WebView) web.get().findViewById(R.id.webview);
        web.get().findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick(); // the text one step larger
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BaseApi.apiBaseUrl + "page/topic/41"); // a link in the text followed
        Screens.turnSideways(web);
        WebView shown = (WebView) web.get().findViewById(R.id.webview);
        assertEquals(BaseApi.apiBaseUrl + "page/topic/41", shadowOf(shown).getLastLoadedUrl()); // not the introduction again
        assertEquals(110, shown.getSettings().getTextZoom());
    }

    @Test
    public void theSettingsShowTheUsersQrCodeWithTheirName() throws Exception {
        User me = Accounts.signedIn(server, "13800000951", "secret");
        me.gender = "2";
        me.avatar = "http://127.0.0.1/img/avatar951.png";
        SharedPreferencesUtil.getInstance().setUser(me);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_qrcode).performClick();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, next(settings, QRCodeActivity.class)).setup().get();
        assertTrue(shows(qr, qr.getString(R.string.user_qrcode_title)));
        assertTrue(shows(qr, qr.getString(R.string.user_qrcode_des)));
        assertTrue(shows(qr, "walker0951"));
        assertEquals(R.drawable.icon_female, shadowOf(((ImageView) qr.findViewById(R.id.imageview_gender)).getDrawable()).getCreatedFromResId());
        assertEquals(me.avatar, Screens.picture((SimpleDraweeView) qr.findViewById(R.id.sd_header)));
        SimpleDraweeView code = (SimpleDraweeView) qr.findViewById(R.id.img_qrcode);
        ServerRule.idleUntil(() -> code.getController() != null); // loaded once the picture is measured
        assertTrue("the user's own code: " + Screens.picture(code), !me.qrcode.isEmpty() && Screens.picture(code).startsWith(me.qrcode));
        TagAndRankListsTest.backCloses(qr);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theUsersWholeQrCodeIsReachedWithThePhoneHeldSideways() throws Exception {
        Accounts.signedIn(server, "13800000953", "secret");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("from", 1)).setup().get();
        Screens.drag(Screens.root(qr), 300, -40, 6); // the finger pushes the code up
        assertTrue(Screens.wholeOnScreen(qr.findViewById(R.id.txt_scan_desc)));
    }

    /** Opens the app from a link, as the browser would, and returns the screen the link asks for. */
    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void linksIntoTheAppOpenTheirScreens() throws Exception {
        User me = Accounts.signedIn(server, "13800000952", "secret");
        SharedPreferencesUtil.getInstance().setGuideShown();
        String record = SocialData.publishRecord(me.uid, "Pines in the fog");

        Intent detail = follow("zhangtu://open/record?id=" + record);
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity shown = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        ServerRule.idleUntil(() -> shows(shown, "Pines in the fog"));

        Intent trip = follow("zhangtu://open/trip?id=501");
        assertEquals("501", ((Trip) trip.getSerializableExtra("trip")).trip_id);
        assertEquals(ThemeDetailsActivity.class.getName(), follow("zhangtu://open/topic?id=1").getComponent().getClassName());
        assertEquals("101", ((Scenic) follow("zhangtu://open/scenic?id=101").getSerializableExtra("scenic")).scenic_id);
        assertEquals("1002", ((com.drarinix.zhangtu.bean.Poi) follow("zhangtu://open/poi_normal?id=1002").getSerializableExtra("poi")).poi_id);
        assertEquals(com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity.class.getName(),
                follow("zhangtu://open/poi_photo?id=1001").getComponent().getClassName());
        assertEquals("personal", follow("zhangtu://open/user").getStringExtra("tag"));
        assertEquals("https://example.org/a", follow("zhangtu://open/webview?url=https%3A%2F%2Fexample.org%2Fa").getStringExtra("url"));
        assertEquals(GalleryActivity.class.getName(), follow("zhangtu://open/pics?type=0&id=101").getComponent().getClassName());
        assertFalse("a point's pictures stay open", Robolectric.buildActivity(GalleryActivity.class, follow("zhangtu://open/pics?type=1&id=1002")).setup().get().isFinishing());
        assertEquals("nearby", follow("zhangtu://open/map").getStringExtra("tag"));
    }
}
