package com.drarinix.zhangtu.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.activity.RecordActionsTest;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.map.PagerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** A user's footprints on the map: the scenic spots of their records. */
@RunWith(RobolectricTestRunner.class)
public class FootprintMapTest {

    @Rule
    public ServerRule server = new ServerRule();

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A record of the user made at the scenic spot (publish/record as a plain form). */
    static void recordAt(User user, String scenicId, double lat, double lng) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", user.uid);
        params.put("post_data", "{\"content\":\"here\",\"scenic_id\":\"" + scenicId + "\",\"latitude\":\"" + lat
                + "\",\"longitude\":\"" + lng + "\"}");
        ServerRule.Reply reply = new ServerRule.Reply();
        CacheManager.request(params, BaseApi.apiBaseUrl + "publish/record", "record", reply);
        assertTrue(reply.await().contains("record_id"));
    }

    @Test
    public void theVisitedScenicsShowOnTheMapAndTheirCardsFollowTheMarkers() throws Exception {
        User me = Accounts.signedIn(server, "13900000031", "secret");
        recordAt(me, "101", 30.2460, 120.1450);
        recordAt(me, "201", 39.9163, 116.3972);
        recordAt(me, "101", 30.2500, 120.1500);
        Activity profile = Robolectric.buildActivity(Activity.class).create().get();
        PersonalFootActivity.launch(profile, me.uid, me.username);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        PersonalFootActivity activity = Robolectric.buildActivity(PersonalFootActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) ((PagerView) activity.findViewById(R.id.pagerView)).getChildAt(0);
        MapView map = (MapView) activity.findViewById(R.id.cngMapView);
        ServerRule.idleUntil(() -> { // the markers, made off the main thread, are in and the map takes them in
            idle(100);
            return pager.getAdapter().getCount() > 0 && map.getMap().getCameraPosition().target.latitude < 39.5;
        });

        assertEquals("我的游历", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("去过 2 个地方", ((TextView) activity.findViewById(R.id.textView_message)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        for (com.amap.api.maps.model.Marker spot : (java.util.List<com.amap.api.maps.model.Marker>) org.robolectric.util.ReflectionHelpers.getField(map.getMap(), "markers")) {
            assertTrue("each spot's marker has a picture", spot.getIcon().getBitmap() != null); // its icon named no asset
        }

        Point lake = map.getMap().getProjection().toScreenLocation(new LatLng(30.2460, 120.1450));
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, lake.x, lake.y - 3, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, lake.x, lake.y - 3, 0));
        idle(1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("西湖", ((PagerView) activity.findViewById(R.id.pagerView)).getScenic(pager.getCurrentItem()).scenicName);
        pager.setCurrentItem(1); // swiped to the other card: the map follows to 故宫
        idle(1000);
        assertEquals(39.9163, map.getMap().getCameraPosition().target.latitude, 1e-3);

        // the card's "go" opens the scenic's pois on a map
        int lakes = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("西湖".equals(((TextView) pager.getChildAt(i).findViewById(R.id.textView_name)).getText().toString())) {
                lakes++;
                assertTrue("the card has room for its go row", pager.getChildAt(i).findViewById(R.id.layout_go).getHeight() > 0);
                assertEquals("the card stands at the height its strip sets", pager.getLayoutParams().height, pager.getChildAt(i).getHeight());
                pager.getChildAt(i).findViewById(R.id.layout_go).performClick();
            }
        }
        assertEquals("each card shows its own place", 1, lakes);
        Intent pois = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScenicPoiListActivity.class.getName(), pois.getComponent().getClassName());
        assertEquals("101", ((Scenic) pois.getSerializableExtra("scenic")).scenic_id);
        assertTrue(pois.getBooleanExtra("showMap", false));
    }

    @Test
    public void theMapClosedBeforeItsPlacesComeInTakesThemQuietly() throws Exception {
        User me = Accounts.signedIn(server, "13900000035", "secret");
        recordAt(me, "101", 30.2460, 120.1450);
        Activity profile = Robolectric.buildActivity(Activity.class).create().get();
        PersonalFootActivity.launch(profile, me.uid, me.username);
        server.leftWhileItsRepliesAreDue(PersonalFootActivity.class, shadowOf(profile).getNextStartedActivity(), false); // the places come to the closed screen, which crashed on them
    }

    @Test
    public void theFootprintPageShowsTheSpotsAndSharesTheTrackWhichCountsTheShare() throws Exception {
        User me = Accounts.signedIn(server, "13900000032", "secret");
        me.gender = "1"; // a man's footprints
        recordAt(me, "301", 27.1000, 100.1800);
        Activity profile = Robolectric.buildActivity(Activity.class).create().get();
        PersonalFootprintActivity.luanch(profile, me);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        PersonalFootprintActivity activity = Robolectric.buildActivity(PersonalFootprintActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> activity.footprintInfo != null);
        idle(500);
        assertEquals(1, activity.footprintInfo.list.size());
        assertEquals(me.username + "的足迹", ((TextView) activity.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(R.drawable.icon_man, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageView_gender)).getDrawable()).getCreatedFromResId());
        assertEquals("0", ((TextView) activity.findViewById(R.id.textView_likeNum)).getText().toString());
        activity.findViewById(R.id.layout_like).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.textView_likeNum)).getText().toString());

        for (String shares : new String[]{"1", "2"}) { // each share counts
            activity.findViewById(R.id.layout_share).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            assertTrue(share.getStringExtra("targetUrl").endsWith("page/track/" + me.uid));
            RecordActionsTest.shareToWeChat(Robolectric.buildActivity(ShareActivity.class, share).setup().get());
            ServerRule.idleUntil(() -> shares.equals(((TextView) activity.findViewById(R.id.textView_shareNum)).getText().toString()));
        }
        ServerRule.idleUntil(() -> SocialData.call(r -> UserApi.trackUser(me.uid, "track", r)).contains("\"share_cnt\":2"));
        activity.findViewById(R.id.button_back).performClick();
        assertTrue("the back button closes the page", activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShareOfFootprintsSharedNearTenThousandTimesShowsTheCountAsTheLoadDoes() throws Exception {
        User me = Accounts.signedIn(server, "13900000037", "secret");
        recordAt(me, "301", 27.1000, 100.1800);
        Field shares = server.server.backend().getClass().getDeclaredField("shares");
        shares.setAccessible(true);
        ((Map<String, Integer>) shares.get(server.server.backend())).put(me.uid, 9999); // the footprint map's own shares
        PersonalFootprintActivity activity = Robolectric.buildActivity(PersonalFootprintActivity.class, new Intent().putExtra("user", me)).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.textView_shareNum);
        ServerRule.idleUntil(() -> "9999".equals(count.getText().toString()));

        activity.findViewById(R.id.layout_share).performClick();
        RecordActionsTest.shareToWeChat(Robolectric.buildActivity(ShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get());
        ServerRule.idleUntil(() -> "1万".equals(count.getText().toString())); // it showed 10000, which no load shows
    }

    @Test
    public void aGuestsLikeOfTheFootprintsAsksForALoginAndLeavesTheCount() throws Exception {
        User walker = Accounts.register(server, "13900000036", "secret");
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().clearUserJson(); // nobody signed in
        recordAt(walker, "201", 39.9163, 116.3972);
        PersonalFootprintActivity track = Robolectric.buildActivity(PersonalFootprintActivity.class, new Intent().putExtra("user", walker)).setup().get();
        ServerRule.idleUntil(() -> track.footprintInfo != null);
        idle(500);
        TextView likes = (TextView) track.findViewById(R.id.textView_likeNum);
        assertEquals("0", likes.getText().toString());

        track.findViewById(R.id.layout_like).performClick();
        assertEquals(com.drarinix.zhangtu.activity.person.LoginActivity.class.getName(),
                shadowOf(track).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", likes.getText().toString()); // it showed -1
    }

    @Test
    public void aLikeOfAnotherUsersFootprintsIsKeptByTheServer() throws Exception {
        User walker = Accounts.register(server, "13900000033", "secret");
        recordAt(walker, "201", 39.9163, 116.3972);
        User fan = Accounts.signedIn(server, "13900000034", "secret");
        Activity profile = Robolectric.buildActivity(Activity.class).create().get();
        PersonalFootActivity.launch(profile, walker.uid, walker.username);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        PersonalFootActivity activity = Robolectric.buildActivity(PersonalFootActivity.class, intent).setup().get();
        TextView likes = (TextView) activity.findViewById(R.id.textView_num);
        ServerRule.idleUntil(() -> likes.getText().length() > 0);
        assertEquals(walker.username + "的游历", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("0 个赞", likes.getText().toString());

        activity.findViewById(R.id.imageView_like).performClick();
        assertEquals("1 个赞", likes.getText().toString());
        assertEquals(R.drawable.icon_like_selected, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageView_like)).getDrawable()).getCreatedFromResId());
        ServerRule.idleUntil(() -> {
            ServerRule.Reply track = new ServerRule.Reply();
            UserApi.trackUser(walker.uid, "track", track);
            return track.await().contains("\"like_cnt\":1");
        });

        PersonalFootActivity again = Robolectric.buildActivity(PersonalFootActivity.class, intent).setup().get();
        TextView likesAgain = (TextView) again.findViewById(R.id.textView_num);
        ServerRule.idleUntil(() -> likesAgain.getText().length() > 0);
        assertEquals("1 个赞", likesAgain.getText().toString());
        PersonalFootprintActivity track = Robolectric.buildActivity(PersonalFootprintActivity.class, new Intent().putExtra("user", walker)).setup().get();
        ServerRule.idleUntil(() -> "1".equals(((TextView) track.findViewById(R.id.textView_likeNum)).getText().toString()));
        again.findViewById(R.id.textView_like).performClick(); // the label beside the heart takes the like back
        assertEquals("0 个赞", likesAgain.getText().toString());
        PersonalFootActivity.launch(profile, fan.uid, fan.username); // the fan's own, with no places yet
        PersonalFootActivity mine = Robolectric.buildActivity(PersonalFootActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> "还没有去过的地方".equals(((TextView) mine.findViewById(R.id.textView_message)).getText().toString()));
    }
}
