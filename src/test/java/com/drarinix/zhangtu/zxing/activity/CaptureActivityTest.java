package com.drarinix.zhangtu.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.activity.trip.TripSettingActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner's result: the camera is a device, so each test hands over a decoded QR code as the decode thread does. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Scans text and returns the screen the scanner opens as it closes. */
    private static Intent scan(String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
        ServerRule.idleUntil(capture::isFinishing);
        return shadowOf(capture).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theAppsOwnCodesOpenTheUserTheTripAndTheScenicSpot() throws Exception {
        User other = Accounts.register(server, "13800000801", "secret");

        Intent user = scan(BaseApi.userUrl() + "/" + other.uid);
        assertOpens(PersonalOtherActivity.class, user);
        assertEquals(other.uid, user.getStringExtra("uid"));
        assertEquals(other.username, user.getStringExtra("username"));

        Intent trip = scan(BaseApi.tagUrl() + "/501");
        assertOpens(TripSettingActivity.class, trip);
        assertEquals("501", trip.getStringExtra("tripid"));

        assertOpens(ScenicDetailActivity.class, scan(BaseApi.sightUrl() + "/101"));
    }

    @Test
    public void anyOtherCodeOpensInTheBrowser() throws Exception {
        Intent page = scan("https://example.org/menu");
        assertOpens(BrowserActivity.class, page);
        assertEquals("https://example.org/menu", page.getStringExtra("url"));
    }
}
