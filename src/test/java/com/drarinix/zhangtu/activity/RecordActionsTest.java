package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** A record's actions: shared to WeChat (up to the Umeng stand-in's answer), taken out of its trip, opened after it is gone, its likers list pulled to refresh; an own review deleted; the calendar album pulled at its newest end, once out of reach of the server. */
@RunWith(RobolectricTestRunner.class)
public class RecordActionsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Shares from the share screen to WeChat (installed on the phone) and waits for the success. */
    public static void shareToWeChat(ShareActivity share) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(weChat);
        share.findViewById(R.id.image_share_weixin).performClick();
        ServerRule.idleUntil(share::isFinishing);
        assertEquals("微信朋友分享成功！", Accounts.lastToast());
    }

    /** The share screen as the calendar photo's share opens it: a picture to fetch and watermark. */
    private ShareActivity photoShare() {
        return Robolectric.buildActivity(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("itemid", "7").putExtra("item_type", 14).putExtra("shareContent", "slogan")
                .putExtra("targetUrl", server.server.baseUrl() + "share/7").putExtra("shareImgUrl", server.server.baseUrl() + "no/such.jpg")
                .putExtra("islocal", true).putExtra("watermarkstr", "Photo by me")).setup().get();
    }

    @Test
    public void aPictureShareWhosePictureCannotBeFetchedClosesItsSpinner() throws Exception {
        ShareActivity share = photoShare();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(share.getPackageManager()).installPackage(weibo);
        share.findViewById(R.id.image_share_weibo).performClick();
        ServerRule.idleUntil(() -> "分享失败".equals(Accounts.lastToast()));
        assertFalse("the spinner, which no tap closes, is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the names take their real width
    public void theSharePanelsPlatformNamesStayWholeInLargeText() throws Exception {
        ShareActivity share = photoShare();
        for (int id : new int[]{R.id.image_share_weixin, R.id.image_share_friends, R.id.image_share_weibo, R.id.image_share_qq, R.id.image_share_qzone}) {
            TextView name = (TextView) ((ViewGroup) share.findViewById(id).getParent()).getChildAt(1);
            assertTrue(name.getText() + " on one line under its icon", Screens.wholeInItsRow(name));
        }
    }

    @Test
    public void aRecordSharedToWeChatIsCountedOnTheServer() throws Exception {
        User owner = Accounts.register(server, "13800000511", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Lanterns by the water\"}");
        Accounts.signedIn(server, "13800000512", "secret");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Lanterns by the water") != null);

        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(detail).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("share_success_reference")); // the lists showing the record raise its share count

        ((FloatPopMenu) detail.findViewById(R.id.float_menu)).getChildAt(1).performClick(); // share
        shareToWeChat(Screens.open(detail, ShareActivity.class));
        assertEquals(1, told.size());
        assertEquals(id, told.get(0).getStringExtra("itemid"));
        ServerRule.idleUntil(() -> SocialData.call(r -> ExploreApi.getRecordInfo(id, "info", r)).contains("\"share_cnt\":1"));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(detail.getPackageManager()).installPackage(qq);
        int[] platforms = {R.id.image_share_friends, R.id.image_share_qzone}; // WeChat moments and QQ zone share it too
        String[] said = {"微信朋友圈分享成功！", "QQ空间分享成功！"};
        for (int i = 0; i < platforms.length; i++) {
            ((FloatPopMenu) detail.findViewById(R.id.float_menu)).getChildAt(1).performClick();
            ShareActivity share = Screens.open(detail, ShareActivity.class);
            share.findViewById(platforms[i]).performClick();
            ServerRule.idleUntil(share::isFinishing);
            assertEquals(said[i], Accounts.lastToast());
        }
    }

    @Test
    public void anOwnReviewIsDeletedFromTheSpotsReviewList() throws Exception {
        String uid = Accounts.signedIn(server, "13800000514", "secret").uid;
        ScenicCommentListActivity list = reviewList(uid);

        View row = Screens.row(Screens.root(list), "Too crowded at noon");
        assertTrue("the review offers its menu", row.findViewById(R.id.image_comment_more).isShown());
        row.findViewById(R.id.image_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_common).performClick(); // delete
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick(); // confirm
        ServerRule.idleUntil(() -> list.getString(R.string.str_remove_comment_success).equals(Accounts.lastToast()));
        String left = SocialData.call(r -> PublishApi.getComments(1, "101", "", 10, 1, "reviews", r));
        assertFalse(left, left.contains("Too crowded at noon"));
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(list), "Too crowded at noon") == null); // the list loads again without it
        reviewList(uid); // written again, deleted again, and the list left before the reply
        ActivityController<ScenicCommentListActivity> closed = Robolectric.buildActivity(ScenicCommentListActivity.class, list.getIntent()).setup();
        try (ServerRule.Hold h = new ServerRule.Hold("publish/delcomment")) {
            Screens.inRow(Screens.root(closed.get()), "Too crowded at noon", R.id.image_comment_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_common).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
            ServerRule.idleUntil(h::holding);
            closed.get().findViewById(R.id.layout_left_menu).performClick();
            closed.pause().stop().destroy();
        }
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idle(); // it came to the closed list's detached tab, which crashed on it
    }

    @Test
    public void anotherUsersReviewIsReportedFromTheSpotsReviewList() throws Exception {
        String writer = Accounts.register(server, "13800000516", "secret").uid;
        Accounts.signedIn(server, "13800000517", "secret");
        ScenicCommentListActivity list = reviewList(writer);
        Screens.inRow(Screens.root(list), "Too crowded at noon", R.id.image_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_common).performClick(); // report
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        form.findViewById(R.id.layout_check_4).performClick();
        ((android.widget.EditText) form.findViewById(R.id.editText_content)).setText("Not about the lake");
        form.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(form::isFinishing);
        Map<?, ?> sent = (Map<?, ?>) ((List<?>) org.robolectric.util.ReflectionHelpers.getField(server.server.backend(), "reports")).get(0);
        Object review = ((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(server.server.backend(), "comments")).keySet().iterator().next();
        assertEquals("the review (data type 6), for the reason tapped, with its words", "6/" + review + "/4/Not about the lake",
                sent.get("data_type") + "/" + sent.get("data_id") + "/" + sent.get("report_type") + "/" + sent.get("content"));
    }

    @Test
    @Config(qualifiers = "land") // held sideways the form scrolls, as it does on any phone under the keyboard
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the reason's lines take their real height
    public void aLongReportReasonScrollsInsideItsBoxUnderAFinger() throws Exception {
        Activity from = Screens.caller();
        ReportActivity.launchFromRecord(from, "1");
        ReportActivity form = Screens.open(from, ReportActivity.class);
        Screens.dragsInsideItsBox((EditText) form.findViewById(R.id.editText_content));
    }

    @Test
    public void theSpotsReviewListLeftBeforeItsPagesFailStaysClosed() throws Exception {
        com.drarinix.lib.server.zhangtu.bean.ScenicComment lake = new com.drarinix.lib.server.zhangtu.bean.ScenicComment();
        lake.scenicid = "101";
        Activity from = Screens.caller();
        ScenicCommentListActivity.luanch(from, lake);
        server.leftWhileItsRepliesAreDue(ScenicCommentListActivity.class, shadowOf(from).getNextStartedActivity(), true); // the failed pages reach no tab of the closed list
    }

    /** The lake's review list, opened from its detail, with uid's review "Too crowded at noon". */
    private static ScenicCommentListActivity reviewList(String uid) throws Exception {
        Map<String, String> review = new LinkedHashMap<>();
        review.put("uid", uid);
        review.put("post_data", "{\"scenic_id\":\"101\",\"content\":\"Too crowded at noon\"}");
        SocialData.call(r -> CacheManager.request(review, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        Scenic lake = new Scenic();
        lake.scenic_id = "101";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("scenic", lake);
        ScenicDetailActivity detail = Robolectric.buildActivity(ScenicDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "西湖") != null);
        detail.findViewById(R.id.linearlayout_oper3).performClick();
        return Screens.open(detail, ScenicCommentListActivity.class);
    }

    @Test
    public void anOwnRecordIsTakenOutOfItsTripFromItsDetail() throws Exception {
        User me = Accounts.signedIn(server, "13800000515", "secret");
        String body = SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Harbour days\",\"join_check\":\"0\"}", "addtrip", r));
        String trip = new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").get("trip_id").getAsString();
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"Cranes at the pier\",\"trip_id\":\"" + trip + "\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(detail), "Cranes at the pier") != null);

        detail.findViewById(R.id.imageView_more).performClick();
        View unShow = ShadowDialog.getLatestDialog().findViewById(R.id.textView_unShow);
        assertTrue(unShow.isShown());
        unShow.performClick();
        ServerRule.idleUntil(() -> !SocialData.call(r -> ExploreApi.getRecordInfo(id, "info", r)).contains("Harbour days"));
        ServerRule.idleUntil(() -> { // the screen's record leaves the trip too, once its broadcast arrives
            detail.findViewById(R.id.imageView_more).performClick();
            boolean offered = ShadowDialog.getLatestDialog().findViewById(R.id.textView_unShow).isShown();
            ShadowDialog.getLatestDialog().dismiss();
            return !offered;
        });
        detail.findViewById(R.id.imageView_more).performClick(); // deleted from its detail: the page closes
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(detail::isFinishing);
    }

    @Test
    public void aRecordThatIsGoneClosesItsDetailWithAMessage() throws Exception {
        Accounts.signedIn(server, "13800000516", "secret");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", "999999");
        ActivityController<RecordDetailActivity> controller = Robolectric.buildActivity(RecordDetailActivity.class, open).setup();
        RecordDetailActivity detail = controller.get();
        ((FloatPopMenu) detail.findViewById(R.id.float_menu)).getChildAt(1).performClick(); // share, tapped while its record is still asked for
        assertEquals("nothing to share yet", null, shadowOf(detail).getNextStartedActivity());
        for (int item = 2; item <= 4; item++) // like, keep and comment too: nothing to act on yet
            ((FloatPopMenu) detail.findViewById(R.id.float_menu)).getChildAt(item).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        ServerRule.idleUntil(detail::isFinishing);
        assertEquals("记录不存在", Accounts.lastToast());
        controller.pause().stop().destroy(); // as the system does with a finished screen
    }

    @Test
    public void theLikersListLeftWhileItsFirstPageIsDueStaysClosed() throws Exception {
        User owner = Accounts.register(server, "13800000520", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Kites over the dunes\"}");
        Activity from = Screens.caller();
        RecordLikeListActivity.launch(from, id);
        server.leftWhileItsRepliesAreDue(RecordLikeListActivity.class, shadowOf(from).getNextStartedActivity(), false); // the late page reaches no view of the closed list
    }

    @Test
    public void pullingTheLikersListDownShowsANewLikeAndStopsTheSpinner() throws Exception {
        User owner = Accounts.register(server, "13800000517", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Kites over the dunes\"}");
        User first = Accounts.signedIn(server, "13800000518", "secret");
        SocialData.call(r -> BaseApi.likeItem(first.uid, Integer.parseInt(id), "3", "like", first, "0", r));
        Activity from = Screens.caller();
        RecordLikeListActivity.launch(from, id);
        RecordLikeListActivity likers = Screens.open(from, RecordLikeListActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(likers), "walker0518") != null);
        Screens.row(Screens.root(likers), "walker0518").performClick(); // a liker's row opens their page
        assertEquals(first.uid, shadowOf(likers).getNextStartedActivity().getStringExtra("uid"));

        User second = Accounts.register(server, "13800000519", "secret");
        SocialData.call(r -> BaseApi.likeItem(second.uid, Integer.parseInt(id), "3", "like", second, "0", r));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) likers.findViewById(R.id.layout_swipe);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 1200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 1200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner settles and the list reloads
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(likers), "walker0519") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(swipe.isRefreshing());

        SocialData.call(r -> BaseApi.likeItem(first.uid, Integer.parseInt(id), "3", "like", first, "1", r)); // both taken back
        SocialData.call(r -> BaseApi.likeItem(second.uid, Integer.parseInt(id), "3", "like", second, "1", r));
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(likers), "walker0518") == null);

        for (int i = 20; i <= 30; i++) { // eleven like it: a page holds ten
            User fan = Accounts.register(server, "138000005" + i, "secret");
            SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        }
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(likers), "walker0530") != null);
        PageRecyclerView list = likers.findViewById(R.id.recyclerView_record_likelist);
        server.pulledOutOfReach(swipe, list); // a failed pull: the pages scrolled to after it list each liker once
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return list.getState() == PageState.End; });
        assertEquals("all eleven and the end row", 12, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingTheCalendarAlbumAtItsNewestEndShowsAPhotoPublishedMeanwhileEvenAfterAFailedPull() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server.server.backend().addRecord("10001", "{\"content\":\"Snow\",\"address\":\"Glacier Park\"}", jpeg.toByteArray());
        CalendarPhotoActivity calendar = Robolectric.buildActivity(CalendarPhotoActivity.class).setup().get();
        TextView address = (TextView) calendar.findViewById(R.id.textView_address);
        ServerRule.idleUntil(() -> "Glacier Park".equals(address.getText().toString()));

        server.server.backend().addRecord("10001", "{\"content\":\"Gulls\",\"address\":\"Harbour Gate\"}", jpeg.toByteArray());
        View album = calendar.findViewById(R.id.refresh);
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            Screens.swipeSideways(album, 300, 10); // a swipe to the left past the newest photo
            View photos = calendar.findViewById(R.id.vp); // the failed pull slides the album back
            ServerRule.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return photos.getTranslationX() == 0; });
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        Screens.swipeSideways(album, 300, 10); // and a pull once back in reach loads the album again
        ServerRule.idleUntil(() -> "Harbour Gate".equals(address.getText().toString()));
        try (ServerRule.Hold h = new ServerRule.Hold("map/calendarphotos")) { // a finger laid on the photo while the album reloads
            Screens.swipeSideways(album, 300, 10);
            ServerRule.idleUntil(h::holding);
            album.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        }
        View photos = calendar.findViewById(R.id.vp); // the album in, it slides back
        ServerRule.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return photos.getTranslationX() == 0; });
        album.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, 150, 200, 0)); // and the finger swipes on to the older photo
        album.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 400, 200, 0));
        album.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 400, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Glacier Park", address.getText().toString());
    }
}
