package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.setting.SettingAboutActivity;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages shown in a web view (the terms, a spot's introduction) and the user's QR code. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theTermsOpenInTheBrowser() throws Exception {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        about.findViewById(R.id.textview_agreement).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next(about, BrowserActivity.class)).setup().get();
        WebView page = (WebView) browser.findViewById(R.id.webview_browser);
        assertEquals(about.getString(R.string.str_agreement), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSpotsIntroductionIsShownAsAPage() throws Exception {
        Scenic lake = new Scenic();
        lake.scenic_id = "101";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("scenic", lake);
        ScenicDetailActivity detail = Robolectric.buildActivity(ScenicDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> shows(detail, "西湖三面环山"));
        detail.findViewById(R.id.textview_desc_more).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(detail, WebActivity.class)).setup().get();
        assertTrue(shows(web, "景区介绍"));
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("西湖三面环山"));
    }

    @Test
    public void theSettingsShowTheUsersQrCodeWithTheirName() throws Exception {
        Accounts.signedIn(server, "13800000951", "secret");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_qrcode).performClick();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, next(settings, QRCodeActivity.class)).setup().get();
        assertTrue(shows(qr, qr.getString(R.string.user_qrcode_title)));
        assertTrue(shows(qr, "walker0951"));
    }
}
