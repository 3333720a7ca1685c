package com.drarinix.zhangtu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFootprintActivity;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditIntroActivity;
import com.drarinix.zhangtu.activity.setting.SettingEditPhotoActivity;
import com.drarinix.zhangtu.activity.trip.TripRecordListActivity;
import com.drarinix.zhangtu.activity.player.FindFriendsActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.fragment.personal.PersonalMessageLikeFragment;
import com.drarinix.zhangtu.fragment.personal.PersonalMessageShareFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The square's feed of friends' records, finding friends from the contact book and weibo, the message pages of likes and shares, the personal tab's header, list toggle and refresh (its unread mark: PushReceiverTest). */
@RunWith(RobolectricTestRunner.class)
public class SocialPagesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private User me;
    private User other;

    @Before
    public void accounts() throws Exception {
        other = Accounts.register(server, "13800000702", "secret");
        me = Accounts.signedIn(server, "13800000701", "secret");
    }

    /** My friend (other) posts "Harbour at dawn", whose id it gives, and a stranger "A stranger's lane". */
    private String friendAndStrangerPosted() throws Exception {
        User stranger = Accounts.register(server, "13800000703", "secret");
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        SocialData.publishRecord(stranger.uid, "A stranger's lane");
        return SocialData.publishRecord(other.uid, "Harbour at dawn");
    }

    /** The square's Fresh page, opened on the main screen past the guide. */
    private static View freshPage() {
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        return main.findViewById(R.id.recyclerview_square_attention);
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void theSquaresFreshPageShowsMyFriendsRecordsWhichALikeCountsAndATapOpens() throws Exception {
        String harbour = friendAndStrangerPosted();
        View page = freshPage();
        MainActivity main = (MainActivity) page.getContext();
        View row = Screens.row(page, "Harbour at dawn");
        assertNull(Screens.withText(page, "A stranger's lane"));
        assertEquals("its author", other.username, ((TextView) row.findViewById(R.id.textView_name)).getText().toString());

        row.findViewById(R.id.layout_like).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.textView_like)).getText().toString());
        ServerRule.idleUntil(() -> SocialData.call(r -> TripApi.getRecordOrTripLikeList(harbour, 3, 1, "likers", r)).contains(me.username));
        row.findViewById(R.id.layout_like).performClick(); // and taken back
        assertEquals("喜欢", ((TextView) row.findViewById(R.id.textView_like)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(harbour, ((Record) detail.getSerializableExtra("record")).record_id);
        SocialData.publishRecord(other.uid, "Gulls at noon");
        Screens.pull(main.findViewById(R.id.swipe_square_attention)); // pulled down: the friend's newer record comes
        Screens.row(page, "Gulls at noon");
        Robolectric.buildActivity(com.drarinix.zhangtu.activity.setting.SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        ServerRule.idleUntil(() -> Screens.withText(page, "A stranger's lane") != null); // logged out, the feed is listed afresh, as a guest's (all records)
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void aRecordLikedOnItsPageOpenedFromTheFeedCountsOnceOnItsRowBack() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        SocialData.publishRecord(other.uid, "Harbour at dawn");
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        View page = main.findViewById(R.id.recyclerview_square_attention);
        Screens.row(page, "Harbour at dawn").performClick();
        RecordDetailActivity detail = Screens.open(main, RecordDetailActivity.class);
        ServerRule.idleUntilRepliesAreIn();
        com.drarinix.zhangtu.view.FloatPopMenu menu = (com.drarinix.zhangtu.view.FloatPopMenu) detail.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick(); // the menu opens
        menu.getChildAt(2).performClick(); // like
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick(); // taken back
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick(); // and liked again: still one like
        detail.onBackPressed(); // back to the feed
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("1", ((TextView) Screens.inRow(page, "Harbour at dawn", R.id.textView_like)).getText().toString());
        Screens.row(page, "Harbour at dawn").performClick(); // opened again, her like already given
        detail = Screens.open(main, RecordDetailActivity.class);
        ServerRule.idleUntilRepliesAreIn();
        menu = (com.drarinix.zhangtu.view.FloatPopMenu) detail.findViewById(R.id.float_menu);
        for (int tap = 0; tap < 2; tap++) { // taken back and given again: the row counted it already
            menu.getChildAt(0).performClick();
            menu.getChildAt(2).performClick();
        }
        detail.onBackPressed();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("1", ((TextView) Screens.inRow(page, "Harbour at dawn", R.id.textView_like)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void theSquaresFreshPageMarksARecordKeptOnAnotherPhoneOnceTheStartsSyncBringsIt() throws Exception {
        String harbour = friendAndStrangerPosted();
        SocialData.call(r -> BaseApi.addFavorite(me.uid, "[{\"type\":\"4\",\"add\":\"" + harbour + "\",\"del\":\"\"}]", "fav", r));
        View page = freshPage();
        ImageView kept = Screens.inRow(page, "Harbour at dawn", R.id.imageView_fav);
        assertEquals(R.drawable.image_square_fav, shadowOf(kept.getDrawable()).getCreatedFromResId());
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync, slower than the feed
        ServerRule.idleUntil(() -> DBUtils.isRecordFaved(page.getContext(), harbour));
        ServerRule.idleUntilRepliesAreIn();
        kept = Screens.inRow(page, "Harbour at dawn", R.id.imageView_fav);
        assertEquals(R.drawable.image_square_fav_selected, shadowOf(kept.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void theSquaresFreshPageListsMyFriendsRecordsAgainWhenISignBackIn() throws Exception {
        friendAndStrangerPosted();
        View page = freshPage();
        Screens.row(page, "Harbour at dawn");
        Robolectric.buildActivity(com.drarinix.zhangtu.activity.setting.SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        ServerRule.idleUntil(() -> Screens.withText(page, "A stranger's lane") != null); // a guest's feed
        com.drarinix.zhangtu.activity.person.LoginActivity login = Robolectric.buildActivity(com.drarinix.zhangtu.activity.person.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_name)).setText("13800000701");
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick(); // signed in again
        ServerRule.idleUntil(login::isFinishing);
        ServerRule.idleUntilRepliesAreIn();
        assertNull("my friends' feed again, not the guest's", Screens.withText(page, "A stranger's lane"));
    }

    @Test
    public void theSquaresFreshPageLoadsItsNextPageBelowTheFirst() throws Exception {
        for (int i = 1; i <= 11; i++) { // a page holds 10
            SocialData.publishRecord(me.uid, String.format("Walk %02d", i));
        }
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        View page = main.findViewById(R.id.recyclerview_square_attention);
        Screens.row(page, "Walk 11"); // the newest first
        ServerRule.idleUntil(() -> {
            Screens.drag(page, 400, -30, 10); // a finger scrolls the feed on
            return Screens.withText(page, "Walk 01") != null; // the next page's
        });
        assertEquals("the first page's stay, and the footer", 12, ((RecyclerView) page).getAdapter().getItemCount());
        Screens.inRow(page, "Walk 01", R.id.imageView_more).performClick(); // my record deleted from the feed: its row goes
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(() -> Screens.withText(page, "Walk 01") == null);
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void aFingerOnACommentUnderAFeedRowOpensItsRecordAsTheRestOfTheRowDoes() throws Exception {
        String harbour = friendAndStrangerPosted();
        SocialData.call(r -> BaseApi.addRecordOrTripComment(harbour, 1, "", "Which boat is ours?", me, "", "ask", r));
        View page = freshPage();
        MainActivity main = (MainActivity) page.getContext();
        Screens.row(page, "Which boat is ours?");
        Screens.frames(Screens.root(main), 50); // the pager slides to the Fresh page
        TextView comment = Screens.withText(page, "Which boat is ours?");
        int[] at = new int[2];
        comment.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            Screens.root(main).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, at[0] + comment.getWidth() / 2f, at[1] + comment.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(harbour, ((Record) opened(main, RecordDetailActivity.class).getSerializableExtra("record")).record_id);
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the feed's rows
    public void aFeedRowOpensItsPlaceItsTripItsAuthorAndItsCommentsAndIsKeptAndShared() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String trip = new com.google.gson.JsonParser().parse(SocialData.call(r -> BaseApi.addTrip(other.uid, "{\"trip_name\":\"Lake weekend\",\"join_check\":\"0\"}", "trip", r)))
                .getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
        String record = server.server.backend().addRecord(other.uid, "{\"content\":\"Boats at dusk\",\"scenic_id\":\"101\",\"trip_id\":\"" + trip + "\"}", jpeg.toByteArray());
        SocialData.call(r -> BaseApi.addShare(other.uid, 4, record, "wechat", "share", r)); // shared once
        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Which boat is ours?", me, "", "ask", r));
        SharedPreferencesUtil.getInstance().setGuideShown();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        View row = Screens.row(main.findViewById(R.id.recyclerview_square_attention), "Boats at dusk");
        assertEquals("1", ((TextView) row.findViewById(R.id.textView_share)).getText().toString());
        View picture = row.findViewById(R.id.layout_pics_single);
        assertTrue(picture.getHeight() > 0 && picture.getHeight() == picture.getWidth() * 3 / 4); // 4:3
        assertNotNull("its comments show under it", Screens.withText(row, "Which boat is ours?"));
        assertNotNull("its place shows an arrow to open", ((TextView) row.findViewById(R.id.textView_location)).getCompoundDrawables()[2]);

        row.findViewById(R.id.textView_location).performClick();
        assertEquals("101", ((Scenic) opened(main, ScenicDetailActivity.class).getSerializableExtra("scenic")).scenic_id);
        assertTrue("the trip's mark shows", row.findViewById(R.id.imageView_joinTrip).isShown());
        row.findViewById(R.id.imageView_joinTrip).performClick();
        assertEquals(trip, ((Trip) opened(main, TripRecordListActivity.class).getSerializableExtra("trip")).trip_id);
        row.findViewById(R.id.textView_journey).performClick(); // the trip's label too
        assertEquals(trip, ((Trip) opened(main, TripRecordListActivity.class).getSerializableExtra("trip")).trip_id);
        row.findViewById(R.id.avatarView).performClick();
        assertEquals(other.uid, opened(main, PersonalOtherActivity.class).getStringExtra("uid"));
        row.findViewById(R.id.layout_comment).performClick();
        assertTrue(opened(main, RecordDetailActivity.class).getBooleanExtra("isOpenComment", false));
        Intent open = new Intent().putExtra("item_id", record).putExtra("comment_id", "").putExtra("comment_name", "").putExtra("item_type", 1); // as the record's detail opens it
        Activity comment = Robolectric.buildActivity(com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity.class, open).setup().get();
        ((android.widget.EditText) comment.findViewById(R.id.edit_comment)).setText("Lovely boats");
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> "2".equals(((TextView) row.findViewById(R.id.textView_comment)).getText().toString()));
        row.findViewById(R.id.layout_share).performClick();
        ShareActivity share = Screens.open(main, ShareActivity.class);
        assertEquals(record, share.getIntent().getStringExtra("itemid"));
        com.drarinix.zhangtu.activity.RecordActionsTest.shareToWeChat(share);
        ServerRule.idleUntil(() -> "2".equals(((TextView) row.findViewById(R.id.textView_share)).getText().toString()));
        row.findViewById(R.id.layout_fav).performClick();
        assertTrue(DBUtils.isRecordFaved(main, record));
        ServerRule.idleUntil(() -> "1".equals(((TextView) row.findViewById(R.id.textView_fav)).getText().toString())); // counted on its row
    }

    @Test
    public void myRecordTakenOutOfItsTripFromTheFeedLosesItsTripMark() throws Exception {
        String trip = new com.google.gson.JsonParser().parse(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Lake weekend\",\"join_check\":\"0\"}", "trip", r)))
                .getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
        server.server.backend().addRecord(me.uid, "{\"content\":\"Boats at dusk\",\"trip_id\":\"" + trip + "\"}");
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        View row = Screens.row(main.findViewById(R.id.recyclerview_square_attention), "Boats at dusk");
        assertTrue(row.findViewById(R.id.imageView_joinTrip).isShown());
        row.findViewById(R.id.imageView_more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_unShow).performClick();
        ServerRule.idleUntil(() -> !row.findViewById(R.id.imageView_joinTrip).isShown());
    }

    /** The main screen on its personal tab, once the tab shows my name. */
    private MainActivity personalTab() throws Exception {
        SharedPreferencesUtil.getInstance().setGuideShown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick();
        ServerRule.idleUntil(() -> Screens.withText(main.findViewById(R.id.layout_content), me.username) != null);
        return main;
    }

    private static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void thePersonalTabsHeaderOpensMyPagesAndItsToggleShowsMyRecordsAsAGrid() throws Exception {
        SocialData.recordWithTwoPictures(server, me.uid, "Morning at the lake");
        MainActivity main = personalTab();
        View content = main.findViewById(R.id.scrollContainer); // the personal tab's (the square lists records too)
        assertTrue("my record shows below the header", Screens.row(content, "Morning at the lake").getGlobalVisibleRect(new Rect()));

        content.findViewById(R.id.layout_head).performClick();
        opened(main, SettingEditPhotoActivity.class);
        content.findViewById(R.id.textView_desc).performClick();
        opened(main, SettingEditIntroActivity.class);
        content.findViewById(R.id.textView_fav).performClick();
        opened(main, PersonalFavActivity.class);
        content.findViewById(R.id.imageView_location).performClick();
        opened(main, PersonalFootprintActivity.class);

        ViewFlipper lists = (ViewFlipper) content.findViewById(R.id.layout_listContainer);
        content.findViewById(R.id.imageView_grid).performClick();
        assertEquals(1, lists.getDisplayedChild());
        assertFalse(content.findViewById(R.id.imageView_grid).isEnabled());
        assertEquals("its two pictures, then the footer", 3, ((RecyclerView) content.findViewById(R.id.recyclerView_grid)).getAdapter().getItemCount());
        content.findViewById(R.id.imageView_list).performClick();
        assertEquals(0, lists.getDisplayedChild());
        assertTrue(content.findViewById(R.id.imageView_grid).isEnabled());
        Screens.inRow(content, "Morning at the lake", R.id.layout_share).performClick(); // shared: counted on its row
        com.drarinix.zhangtu.activity.RecordActionsTest.shareToWeChat(Screens.open(main, ShareActivity.class));
        ServerRule.idleUntil(() -> "1".contentEquals(((TextView) Screens.inRow(content, "Morning at the lake", R.id.textView_share)).getText()));
        SocialData.publishRecord(me.uid, "Evening at the lake");
        Screens.inRow(content, "Morning at the lake", R.id.imageView_more).performClick(); // deleted: its row goes
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(() -> Screens.withText(content, "Morning at the lake") == null);
        ServerRule.idleUntil(() -> ((RecyclerView) content.findViewById(R.id.recyclerView_grid)).getAdapter().getItemCount() == 1); // and its pictures leave the grid
        try (ServerRule.Hold due = new ServerRule.Hold("trip/delrecord")) { // another deleted, and she signs out while it is due
            Screens.inRow(content, "Evening at the lake", R.id.imageView_more).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
            ServerRule.idleUntil(due::holding);
            Robolectric.buildActivity(com.drarinix.zhangtu.activity.setting.SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        }
        ServerRule.idleUntilRepliesAreIn(); // its reply finds the tab signed out, which it leaves so
        assertNotNull(Screens.withText(Screens.root(main), "未登录"));
    }

    @Test
    public void thePersonalTabTurnedWhileAnotherTabWasShownStillScrollsToItsLastRecord() throws Exception {
        for (int i = 1; i <= 6; i++) {
            SocialData.publishRecord(me.uid, "Walk " + i);
        }
        SharedPreferencesUtil.getInstance().setGuideShown();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.menuView_personal).performClick();
        screen.get().findViewById(R.id.menuView_square).performClick();
        MainActivity main = screen.recreate().get(); // turned on the square: the personal tab is laid out hidden
        main.findViewById(R.id.menuView_personal).performClick();
        View content = main.findViewById(R.id.scrollContainer);
        Screens.row(content, "Walk 6");
        ServerRule.idleUntil(() -> {
            Screens.drag(main.findViewById(R.id.layout_swipe), 300, -30, 10); // a finger scrolls on to the oldest
            TextView first = Screens.withText(content, "Walk 1");
            return first != null && first.getGlobalVisibleRect(new Rect());
        });
    }

    @Test
    public void theLikeAndSharePagesListWhoReactedToMyRecord() throws Exception {
        String record = SocialData.publishRecord(me.uid, "Misty hills");
        SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(record), "1", "like", other, "0", r));
        SocialData.call(r -> BaseApi.addShare(other.uid, 1, record, "1", "share", r));

        FragmentActivity likes = Screens.host(new PersonalMessageLikeFragment());
        View likeRow = Screens.row(Screens.root(likes), other.username);
        assertNotNull(Screens.withText(likeRow, "赞了你的游记"));

        FragmentActivity shares = Screens.host(new PersonalMessageShareFragment());
        View shareRow = Screens.row(Screens.root(shares), other.username);
        assertNull(Screens.withText(shareRow, "赞了你的游记"));
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite buttons are drawn
    public void aContactBookUploadedBeforeIsReadBackFromTheServer() throws Exception {
        // an earlier visit uploaded the book and noted when
        SocialData.call(r -> UserApi.uploadMobileBook(me.uid,
                "[{\"name\":\"Old friend\",\"mobile\":\"13800000702\"},{\"name\":\"Neighbour\",\"mobile\":\"13900000009\"}]", 1, "upload", r));
        SharedPreferencesUtil.getInstance().setLong(me.uid, System.currentTimeMillis());

        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        screen.findViewById(R.id.linear_phone).performClick();
        View root = Screens.root(screen);
        assertEquals("添加", ((TextView) Screens.inRow(root, other.username, R.id.textview_add)).getText().toString());
        assertEquals("邀请", ((TextView) Screens.inRow(root, "Neighbour", R.id.textview_add)).getText().toString());
        assertTrue("邀请 reads on its orange", Screens.wordContrast((TextView) Screens.inRow(root, "Neighbour", R.id.textview_add)) >= 3);
        assertNotNull("not on the app: the number shows", Screens.withText(Screens.row(root, "Neighbour"), "13900000009"));
        android.view.ViewGroup list = screen.findViewById(R.id.recyclerview_findfriends_phone);
        assertEquals("under its letter", "N", ((TextView) list.getChildAt(list.indexOfChild(Screens.row(root, "Neighbour")) - 1).findViewById(R.id.textview_desc)).getText().toString());

        Screens.inRow(root, "Neighbour", R.id.textview_add).performClick(); // not on the app: invited by SMS
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000009", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(me.new_invite_url));
        ServerRule.idleUntil(() -> "已邀请".contentEquals(((TextView) Screens.inRow(root, "Neighbour", R.id.textview_add)).getText()));
        assertTrue("已邀请 reads on its grey", Screens.wordContrast((TextView) Screens.inRow(root, "Neighbour", R.id.textview_add)) >= 3);
    }

    @Test
    public void weiboFriendsNeedTheWeiboAppsConsent() throws Exception {
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        screen.findViewById(R.id.linearlayout_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.str_third_platform_empty), Accounts.lastToast());

        // weibo is installed but nobody confirms: the consent comes back cancelled
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(screen.getPackageManager()).installPackage(weibo);
        screen.findViewById(R.id.linearlayout_sina).performClick();
        ServerRule.idleUntil(() -> "用户取消授权".equals(Accounts.lastToast()));
        screen.findViewById(R.id.liearlayout_more).performClick(); // the share targets instead
        assertTrue(screen.findViewById(R.id.liearlayout_more_detail).isShown());
        screen.findViewById(R.id.layout_left_menu).performClick(); // and back
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePersonalTabRefreshedAfterItsFirstPageListsTheNewestAgain() throws Exception {
        for (int i = 1; i <= 11; i++) { // a page holds 10
            SocialData.publishRecord(me.uid, String.format("Walk %02d", i));
        }
        View content = personalTab().findViewById(R.id.scrollContainer);
        Screens.row(content, "Walk 11");
        ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(content.getParent(), "listener")).onRefresh();
        ServerRule.idleUntilRepliesAreIn();
        assertNotNull("the first page again", Screens.withText(content, "Walk 11"));
    }

    @Test
    public void thePersonalTabShowsTheNameTheServerNowHolds() throws Exception {
        MainActivity main = personalTab();
        View content = main.findViewById(R.id.layout_content);

        SocialData.call(r -> UserApi.setUsername(me.uid, "hillwalker", "rename", r)); // renamed on another device
        synchronized (server.server.backend()) { // the tab's user is still due when its list is pulled
            main.findViewById(R.id.menuView_square).performClick();
            main.findViewById(R.id.menuView_personal).performClick();
            ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(main.findViewById(R.id.scrollContainer).getParent(), "listener")).onRefresh();
        }
        ServerRule.idleUntil(() -> Screens.withText(content, "hillwalker") != null);
        assertEquals("hillwalker", SharedPreferencesUtil.getInstance().getUser().username);
        ServerRule.idleUntil(() -> Screens.withText(content, "暂无内容") != null); // no records of mine yet
    }
}
