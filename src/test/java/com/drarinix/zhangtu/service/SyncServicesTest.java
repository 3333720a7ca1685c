package com.drarinix.zhangtu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.VersionUpdateActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The intent services that sync over ApiClient: each handles one intent against the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    private static <T extends IntentService> T handle(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildIntentService(type, intent).create().handleIntent().get();
    }

    @Test
    public void regionServiceFillsTheRegionTableAndKeepsItsVersion() {
        handle(RegionService.class);

        assertEquals("杭州", DBUtils.getRegionById(app, "330100").getRegion_name());
        assertEquals("1", SharedPreferencesUtil.getInstance().getRegionVersion());
    }

    @Test
    public void favServiceSendsPendingFavouritesAndTakesTheServersList() throws Exception {
        User me = Accounts.signedIn(server, "13800000701", "secret");
        SocialData.call(r -> BaseApi.addFavorite(me.uid, "[{\"type\":\"2\",\"add\":\"1001|1450000000\",\"del\":\"\"}]", "fav", r));
        DBUtils.insertFavPoi(app, new FavPoi("101", "West Lake", "1450000000", "1", "2", "Hangzhou", "4", "", null, null));

        handle(FavService.class);

        assertEquals(2, DBUtils.getPoiFav(app).size());
        assertTrue(SocialData.call(r -> BaseApi.addFavorite(me.uid, "", "check", r)).contains("西湖"));
    }

    @Test
    public void markerServiceNotesANewerIconSet() {
        SharedPreferencesUtil.getInstance().setLong(MarkerSubscriber.KEY_MARKER_VERSION, 0);

        handle(MarkerService.class);

        assertEquals(1, SharedPreferencesUtil.getInstance().getLong(MarkerSubscriber.KEY_MARKER_VERSION));
    }

    @Test
    public void configServiceReadsTheShareTexts() {
        ShadowLog.clear();

        handle(ConfigService.class);

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConfigService")) {
            logged |= item.type != Log.ERROR && item.msg.contains("旅行记录");
        }
        assertTrue(ShadowLog.getLogsForTag("ConfigService").toString(), logged);
    }

    @Test
    public void versionServiceOffersOnlyAHigherVersion() {
        SharedPreferencesUtil.getInstance().setUpdate(null);
        VersionUpdateService current = handle(VersionUpdateService.class);
        assertNull(SharedPreferencesUtil.getInstance().getUpdate());
        assertNull(shadowOf(current).getNextStartedActivity());

        AppContext.app_ver = "0.9";
        AppContext.app_ver_code = 0;
        VersionUpdateService older = handle(VersionUpdateService.class);

        assertEquals("1.0", SharedPreferencesUtil.getInstance().getUpdate().ver_sn);
        Intent offer = shadowOf(older).getNextStartedActivity();
        assertEquals(VersionUpdateActivity.class.getName(), offer.getComponent().getClassName());

        // The offer is a dialog over the app: a tap below it, near the foot of the screen, closes it.
        VersionUpdateActivity dialog = Robolectric.buildActivity(VersionUpdateActivity.class, offer).setup().get();
        float below = dialog.getResources().getDisplayMetrics().heightPixels - 5;
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, below, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, below, 0));
        assertTrue(dialog.isFinishing());
    }
}
