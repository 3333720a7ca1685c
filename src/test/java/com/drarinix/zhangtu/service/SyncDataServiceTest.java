package com.drarinix.zhangtu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.UpdateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The start's sync through SyncDataService: favourites, regions and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    private static void start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void pendingFavouritesGoUpAndTheServersListReplacesTheLocalOne() throws Exception {
        User me = Accounts.signedIn(server, "13800000601", "secret");
        SocialData.call(r -> BaseApi.addFavorite(me.uid, "[{\"type\":\"2\",\"add\":\"1001|1450000000\",\"del\":\"\"}]", "fav", r));
        DBUtils.insertFavPoi(app, new FavPoi("101", "West Lake", "1450000000", "1", "2", "Hangzhou", "4", "", null, null));
        DBUtils.insertFavPoi(app, new FavPoi("1002", "Leifeng Pagoda", "1450000000", "2", "2", "Hangzhou", "4", "", null, null)); // and a point
        SocialData.call(r -> BaseApi.addFavorite(me.uid, "[{\"type\":\"1\",\"add\":\"102|1450000000\",\"del\":\"\"}]", "fav", r));
        DBUtils.burkInsertFavPoi(app, new ArrayList<>(List.of(new FavPoi("102", "Lingyin", "1450000000", "1", "2", "Hangzhou", "4", "", false, true)))); // a kept spot since taken off here
        Trip lake = new Trip(); // and a trip kept on this device
        lake.trip_id = com.google.gson.JsonParser.parseString(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Lake days\"}", "trip", r)))
                .getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
        DBUtils.insertFavTrip(app, FavoriteConverter.toFavTrip(lake));
        DBUtils.insertFavTopic(app, new FavTopic("41")); // a topic and a record kept here too
        DBUtils.insertFavRecord(app, new FavRecord(SocialData.publishRecord(me.uid, "Dawn walk")));
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(AppContext.INTENT_ACTION_SYNC_FAV));

        start();

        ServerRule.idleUntil(() -> DBUtils.getPoiFav(app).size() == 3);
        assertTrue(DBUtils.getNeedUpAddScenic(app).isEmpty());
        List<String> names = new ArrayList<>();
        for (FavPoi fav : DBUtils.getPoiFav(app)) {
            names.add(fav.getName());
        }
        assertTrue(names.toString(), names.contains("断桥残雪") && names.contains("西湖") && names.contains("雷峰塔"));
        String kept = SocialData.call(r -> BaseApi.addFavorite(me.uid, "", "check", r));
        assertTrue(kept, kept.contains("西湖") && kept.contains("Lake days") && !kept.contains("灵隐寺") && kept.contains("春天的杭州") && kept.contains("Dawn walk"));
        assertEquals("and kept here", Arrays.asList(1, 1, 1), Arrays.asList(DBUtils.getTripFav(app).size(), DBUtils.getRecordFav(app).size(), DBUtils.getTopicFav(app).size()));
        assertEquals("the screens that count favourites are told", 1, heard.size());

        try (ServerRule.Hold due = new ServerRule.Hold("fav/sync")) { // the next start's sync is still due when the spot is taken off
            start();
            ServerRule.idleUntil(due::holding);
            com.drarinix.zhangtu.activity.ScenicDetailTest.openSpot("101", "西湖三面环山").findViewById(com.drarinix.zhangtu.R.id.linearlayout_fav).performClick();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("its reply does not bring the spot back", DBUtils.isPoiFaved(app, "101", "1"));
    }

    @Test
    public void regionsAreDownloadedWithTheirVersion() throws Exception {
        AppContext.getDaoSession(app).getRegionDao().insert(new com.drarinix.zhangtu.bean.db.Region("999999", "Gone", "0", "2"));
        start();

        ServerRule.idleUntil(() -> DBUtils.getRegionById(app, "330100") != null); // a late reply of the test before may set the version first
        assertEquals("杭州", DBUtils.getRegionById(app, "330100").getRegion_name());
        assertEquals("1", SharedPreferencesUtil.getInstance().getRegionVersion());
        assertNull("a region the server no longer lists is dropped", DBUtils.getRegionById(app, "999999"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onlyANewerVersionIsStoredAnnouncedAndOffered() throws Exception {
        List<String> heard = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(AppContext.INTENT_ACTION_NEW_VERSION), Context.RECEIVER_NOT_EXPORTED);
        SharedPreferencesUtil.getInstance().setUpdate(null);
        ShadowSettings.setCanDrawOverlays(true); // the user lets the app draw over other apps

        start(); // this build is the server's current version: nothing is stored or offered
        ServerRule.idleUntilRepliesAreIn();
        assertNull(SharedPreferencesUtil.getInstance().getUpdate());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppContext.app_ver = "0.9";
        AppContext.app_ver_code = 0;
        start();
        ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("1.0", SharedPreferencesUtil.getInstance().getUpdate().ver_sn);
        assertEquals(1, heard.size());
        assertTrue(UpdateUtil.isUpdateShowing(app));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("the prompt names the version and its notes", "v1.0 当前已是最新版本", shadowOf(shown).getTitle() + " " + shadowOf(shown).getMessage());
        start(); // started again while it shows: no second prompt
        ServerRule.idleUntil(() -> heard.size() == 2);
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());

        while (shadowOf((Application) app).getNextStartedActivity() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.idleUntil(() -> !UpdateUtil.isUpdateShowing(app));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull("a prompt that may wait leaves the app open", shadowOf((Application) app).getNextStartedActivity());

        start(); // offered again at the next start: Update opens the app's page in the market
        ServerRule.idleUntil(() -> UpdateUtil.isUpdateShowing(app));
        while (shadowOf((Application) app).getNextStartedActivity() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> !UpdateUtil.isUpdateShowing(app));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf((Application) app).getNextStartedActivity().getDataString());

        ((Map<String, Object>) server.data().get("version")).put("is_must_upgrade", 1);
        start(); // a mandatory update: Back leaves it up, and Later leaves the app for the home screen
        ServerRule.idleUntil(() -> UpdateUtil.isUpdateShowing(app));
        AlertDialog must = ShadowAlertDialog.getLatestAlertDialog();
        must.onBackPressed();
        assertTrue(must.isShowing());
        while (shadowOf((Application) app).getNextStartedActivity() != null);
        must.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.idleUntil(() -> !must.isShowing());
        assertTrue(shadowOf((Application) app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withoutLeaveToDrawOverOtherAppsANewerVersionIsStoredButNoPromptIsPutUp() throws Exception {
        // a phone's default: the system refuses the prompt's window, which crashed the app at each start
        SharedPreferencesUtil.getInstance().setUpdate(null);
        UpdateUtil.setUpdateShowing(app, false);
        AppContext.app_ver = "0.9";
        AppContext.app_ver_code = 0;
        start();
        ServerRule.idleUntil(() -> SharedPreferencesUtil.getInstance().getUpdate() != null);
        ServerRule.idleUntilRepliesAreIn();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(UpdateUtil.isUpdateShowing(app));
        SharedPreferencesUtil.getInstance().setUpdate(null);
    }
}
