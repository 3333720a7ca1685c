package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.SigleRecordInfo;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.ExploreApi;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.google.gson.JsonParser;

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
import android.graphics.Rect;

/** A record's detail screen: its content, the like, favourite (then in the favourites screen) and comment of its menu, a report, its likes tab and a reply. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private String recordOnServer(String id) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        ExploreApi.getRecordInfo(id, "info", reply);
        return reply.await();
    }

    @Test
    public void aRecordIsShownAndTakesALikeAFavouriteACommentAndAReport() throws Exception {
        User owner = Accounts.register(server, "13800000401", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Sunrise\\\\nover the lake\",\"scenic_id\":\"101\",\"address\":\"Broken Bridge\"}"); // the server escapes its line breaks
        Accounts.signedIn(server, "13800000402", "secret");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // opened out of reach of the server
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> detail.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        Screens.pull(detail.findViewById(R.id.layout_swipe)); // the pull asks for the record again
        ServerRule.idleUntil(() -> shows(detail, "over the lake"));
        assertTrue("on two lines", shows(detail, "Sunrise\nover the lake"));
        assertTrue("when it was posted", shows(detail, " 发布"));

        ServerRule.idleUntilRepliesAreIn(); // its likers list too, empty
        FloatPopMenu menu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        tapWhereDrawn(detail, menu.getChildAt(0)); // the menu's button, in the screen's bottom corner, opens its items
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700)); // and they slide out
        assertEquals(((View) menu.getParent()).getHeight(), menu.getBottom());
        assertTrue(menu.getChildAt(2).isShown());
        tapWhereDrawn(detail, menu.getChildAt(2)); // like, where it is drawn
        ServerRule.idleUntil(() -> recordOnServer(id).contains("\"like_cnt\":1"));
        assertEquals("喜欢(1)", ((TextView) detail.findViewById(R.id.textview_like_near)).getText().toString());
        assertEquals("the first like ends the empty likers list", PageState.End, ((PageRecyclerView) detail.findViewById(R.id.recyclerView_like)).getState());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700)); // the items fold away
        menu.getChildAt(0).performClick(); // and the button opens them again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertTrue(menu.getChildAt(3).isShown());
        menu.getChildAt(0).performClick(); // closed, and opened again before the items have folded away
        menu.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertTrue("the items stay out", menu.getChildAt(3).isShown());

        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get(); // open beneath, it hears of the favourite
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(3);
        ServerRule.idleUntilRepliesAreIn();
        menu.getChildAt(3).performClick(); // favourite: kept on the device, listed among the favourites
        assertEquals(R.drawable.trip_record_fav_checked, shadowOf(((ImageView) menu.getChildAt(3)).getDrawable()).getCreatedFromResId());
        ServerRule.idleUntil(() -> shows(favourites, "Broken Bridge"));
        assertTrue("whose record it is", shows(favourites, owner.username));
        Screens.inRow(Screens.root(favourites), "Broken Bridge", R.id.imageView_more).performClick(); // taken back from the list, it leaves it
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_unFav).performClick();
        ServerRule.idleUntil(() -> !shows(favourites, "Broken Bridge"));
        assertEquals("and the page beneath no longer marks it kept", R.drawable.trip_record_fav, shadowOf(((ImageView) menu.getChildAt(3)).getDrawable()).getCreatedFromResId());

        menu.getChildAt(4).performClick(); // comment
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TripOrRecordCommentActivity.class.getName(), commentIntent.getComponent().getClassName());
        TripOrRecordCommentActivity comment = Robolectric.buildActivity(TripOrRecordCommentActivity.class, commentIntent).setup().get();
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("What a view");
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> shows(detail, "What a view"));
        assertTrue(recordOnServer(id).contains("\"comment_cnt\":1"));
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.textview_comment_near)).getText().toString());

        detail.findViewById(R.id.imageView_more).performClick(); // the record's actions: report it
        View reportRow = ShadowDialog.getLatestDialog().findViewById(R.id.textView_report);
        assertTrue("offered on someone else's record", reportRow.isShown());
        assertFalse("whose delete is the author's alone", ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).isShown());
        reportRow.performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("the reason sent when none is tapped shows chosen", View.VISIBLE, report.findViewById(R.id.imageView_check_1).getVisibility());
        report.findViewById(R.id.layout_check_2).performClick();
        assertEquals("only the reason tapped shows chosen", View.INVISIBLE, report.findViewById(R.id.imageView_check_1).getVisibility());
        ((EditText) report.findViewById(R.id.editText_content)).setText("Not taken here");
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // sent out of reach first: its spinner stops
        report.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) report.findViewById(R.id.layout_swipe)).isRefreshing());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        report.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(report::isFinishing);
        assertEquals("举报成功", Accounts.lastToast());
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) ((java.util.List<?>) org.robolectric.util.ReflectionHelpers
                .getField(server.server.backend(), "reports")).get(0); // what the server received
        assertEquals("the record (data type 3), for the reason tapped", "3/" + id + "/2",
                sent.get("data_type") + "/" + sent.get("data_id") + "/" + sent.get("report_type"));
        assertEquals("Not taken here", sent.get("content"));
        menu.getChildAt(0).performClick(); // the like taken back: one fewer
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        menu.getChildAt(2).performClick();
        assertEquals("喜欢(0)", ((TextView) detail.findViewById(R.id.textview_like_near)).getText().toString());
    }

    @Test
    public void aCommentSentFromASecondPageOfTheRecordShowsOnTheFirstToo() throws Exception {
        RecordDetailActivity first = seenByAnother("13800000406", "{\"content\":\"Harbour lights\"}", "13800000407");
        RecordDetailActivity second = Robolectric.buildActivity(RecordDetailActivity.class, first.getIntent()).setup().get(); // the same record again, by its author's page
        ServerRule.idleUntilRepliesAreIn();

        FloatPopMenu menu = (FloatPopMenu) second.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        menu.getChildAt(4).performClick(); // comment
        TripOrRecordCommentActivity box = Screens.open(second, TripOrRecordCommentActivity.class);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Which harbour?");
        box.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> shows(second, "Which harbour?"));
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("评论(1)", ((TextView) first.findViewById(R.id.textview_comment_near)).getText().toString());
        assertTrue("the page beneath lists it too", shows(first, "Which harbour?"));
    }

    /** phone's user, signed in, with a new record of text: the intent that opens its page. */
    private static Intent ownRecordPage(ServerRule server, String phone, String text) throws Exception {
        User me = Accounts.signedIn(server, phone, "secret");
        String id = server.server.backend().addRecord(me.uid, "{\"content\":\"" + text + "\"}");
        return new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
    }

    /** The record's owner edits its text to text from the page's more menu, and waits for the pages to reload. */
    static void editFrom(RecordDetailActivity page, String text) throws Exception {
        page.findViewById(R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        PublishActivity edit = Screens.open(page, PublishActivity.class);
        ((EditText) edit.findViewById(R.id.edit_comment)).setText(text);
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleWithRepliesTogetherUntil(() -> shows(page, text));
        ServerRule.idleUntilRepliesAreIn();
    }

    @Test
    public void aRecordEditedFromASecondPageOfItCountsItsNewLikesOnBothPages() throws Exception {
        User fan = Accounts.register(server, "13800000412", "secret");
        Intent open = ownRecordPage(server, "13800000411", "Noon at the pier");
        String id = open.getStringExtra("recordid");
        RecordDetailActivity first = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        RecordDetailActivity second = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get(); // the same record again, by my page's row
        ServerRule.idleUntilRepliesAreIn();
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r)); // a like meanwhile
        editFrom(second, "Afternoon at the pier");
        assertTrue("the page beneath shows the new text too", shows(first, "Afternoon at the pier"));
        second.findViewById(R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        assertEquals("the next edit starts from it", "Afternoon at the pier",
                ((EditText) Screens.open(second, PublishActivity.class).findViewById(R.id.edit_comment)).getText().toString());
        for (RecordDetailActivity page : new RecordDetailActivity[] {first, second}) {
            assertEquals("each page, reloaded, counts the like", "喜欢(1)", ((TextView) page.findViewById(R.id.textview_like_near)).getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void theLikesTabListsTheLikersAndACommentIsAnsweredFromItsReplyButton() throws Exception {
        User owner = Accounts.register(server, "13800000403", "secret");
        User fan = Accounts.register(server, "13800000404", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Tea terraces in the rain\"}");
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        String asked = SocialData.call(r -> BaseApi.addRecordOrTripComment(id, 1, "", "Which village is this?", fan, "", "ask", r));
        int question = JsonParser.parseString(asked).getAsJsonObject().getAsJsonObject("data").get("comment_id").getAsInt();
        SocialData.call(r -> BaseApi.likeItem(owner.uid, question, "12", "like", owner, "0", r)); // the owner likes the question
        Accounts.signedIn(server, "13800000405", "secret");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> shows(detail, "Which village is this?"));
        ViewFlipper lists = (ViewFlipper) detail.findViewById(R.id.layout_listContainer);
        assertEquals("only the comments tab is marked at first", View.GONE, detail.findViewById(R.id.imageview_like_near).getVisibility());
        assertEquals("the commenter's name", fan.username, Screens.<TextView>inRow(lists, "Which village is this?", R.id.textview_name).getText().toString());
        TextView likes = Screens.inRow(lists, "Which village is this?", R.id.textview_support_num);
        assertTrue("its like counted", likes.isShown() && "1".contentEquals(likes.getText()));
        assertTrue("its time", Screens.<TextView>inRow(lists, "Which village is this?", R.id.textView_time).getText().toString().endsWith("前")); // 秒前 or 分钟前
        detail.findViewById(R.id.linear_love_near).performClick();
        assertEquals(1, lists.getDisplayedChild());
        assertEquals("the likes tab marked", View.VISIBLE, detail.findViewById(R.id.imageview_like_near).getVisibility());
        ServerRule.idleUntil(() -> shows(lists.getCurrentView(), fan.username));
        detail.findViewById(R.id.linear_comment_near).performClick();
        assertEquals(0, lists.getDisplayedChild());

        Screens.inRow(lists.getCurrentView(), "Which village is this?", R.id.image_comment_reply).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        TripOrRecordCommentActivity answer = Robolectric.buildActivity(TripOrRecordCommentActivity.class, reply).setup().get();
        EditText box = (EditText) answer.findViewById(R.id.edit_comment);
        assertEquals("回复 " + fan.username, box.getHint().toString());
        box.setText("Longjing, above the lake");
        answer.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> shows(detail, "Longjing, above the lake"));
        assertEquals("the two comments once, and the footer", 3, detail.commentAdapter.getItemCount());
        String comments = SocialData.call(r -> TripApi.getRecordOrTripCommentList(id, 1, 1, 10, "comments", r));
        assertTrue(comments, comments.contains("\"reply_username\":\"" + fan.username + "\""));

        SharedPreferencesUtil.getInstance().setUser(fan); // the fan follows their own comment up: the owner is told
        Screens.inRow(lists.getCurrentView(), "Which village is this?", R.id.image_comment_reply).performClick();
        TripOrRecordCommentActivity followUp = Robolectric.buildActivity(TripOrRecordCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) followUp.findViewById(R.id.edit_comment)).setText("The one above the lake, I mean");
        followUp.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> shows(detail, "The one above the lake, I mean"));
        assertTrue(SocialData.call(r -> MessageApi.getMessageList(owner.uid, "m", r)).contains("The one above the lake, I mean"));
        for (int i = 1; i <= 10; i++) { // ten newer comments fill the first page (10): a drag to the end brings the oldest
            String later = "Later " + i;
            SocialData.call(r -> BaseApi.addRecordOrTripComment(id, 1, "", later, fan, "", "more", r));
        }
        new RecordDetailRefreshListener(detail).onRefresh();
        PageRecyclerView commentList = (PageRecyclerView) detail.findViewById(R.id.recyclerView_comment);
        ServerRule.idleUntil(() -> shows(commentList, "Later 10"));
        ServerRule.idleUntil(() -> { Screens.drag(commentList, 400, -30, 10); return shows(commentList, "Which village is this?"); });
        Screens.inRow(commentList, "Which village is this?", R.id.image_comment_reply).performClick(); // sent with the second page shown
        TripOrRecordCommentActivity late = Robolectric.buildActivity(TripOrRecordCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) late.findViewById(R.id.edit_comment)).setText("Sent below the first page");
        late.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(late::isFinishing);
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the first page again, the new comment on it once, and the footer", 11, detail.commentAdapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name takes its real width
    public void aLikersNameTooWideForItsCellEndsInAnEllipsisInLargeText() throws Exception {
        RuntimeEnvironment.setFontScale(1.3f);
        User owner = Accounts.register(server, "13800000418", "secret");
        User fan = Accounts.register(server, "13800000419", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Dew on the tea\"}");
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.linear_love_near).performClick();
        TextView name = Screens.inRow(detail.findViewById(R.id.recyclerView_like), fan.username, R.id.textview_name);
        assertEquals("one line, marked cut, not the name's first letters alone", 1, name.getLayout().getLineCount());
    }

    /** A new user's record, opened to be commented (a list row's comment button) by another user signed in. */
    private Intent toBeCommented(String id, String viewerPhone) throws Exception {
        Accounts.signedIn(server, viewerPhone, "secret");
        return new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("recordid", id).putExtra("isOpenComment", true);
    }

    @Test
    public void aRecordOpenedToBeCommentedOffersTheCommentBoxOnceNotOnEachReloadOfItsLikes() throws Exception {
        User owner = Accounts.register(server, "13800000406", "secret");
        User fan = Accounts.register(server, "13800000410", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Mist on the ridge\"}");
        Intent open = toBeCommented(id, "13800000407");
        ActivityController<RecordDetailActivity> page = Robolectric.buildActivity(RecordDetailActivity.class, open).setup();
        ServerRule.idleUntil(() -> {
            Intent next = shadowOf(page.get()).peekNextStartedActivity();
            return next != null && TripOrRecordCommentActivity.class.getName().equals(next.getComponent().getClassName());
        });
        shadowOf(page.get()).getNextStartedActivity();
        RecordDetailActivity detail = page.recreate().get(); // turned while the comment box was open
        ServerRule.idleUntil(() -> "喜欢(0)".equals(((TextView) detail.findViewById(R.id.textview_like_near)).getText().toString()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.linear_love_near).performClick();
        ServerRule.idleUntil(() -> shows(detail.findViewById(R.id.recyclerView_like), "暂无内容")); // no likes yet: the tab says so
        RecyclerView likers = (RecyclerView) detail.findViewById(R.id.recyclerView_like);
        assertTrue("across the grid", likers.getChildAt(0).getWidth() > likers.getLayoutManager().getWidth() / 2);
        assertEquals("the prompt stands where the spinner turned, not under the other states' blank rows",
                likers.getChildAt(0).findViewById(R.id.layout_loading).getTop(), likers.getChildAt(0).findViewById(R.id.layout_empty).getTop());

        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        new RecordDetailRefreshListener(detail).onRefresh(); // pulled down on the likes tab
        ServerRule.idleUntil(() -> "喜欢(1)".equals(((TextView) detail.findViewById(R.id.textview_like_near)).getText().toString()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Opens the record's page on a slow server, goes back before its replies come, and returns the screen they then start. */
    private Intent leftBeforeItsRepliesCame(Intent open) throws Exception {
        ActivityController<RecordDetailActivity> page;
        synchronized (server.server.backend()) { // a slow server: nothing of the record has come yet
            page = Robolectric.buildActivity(RecordDetailActivity.class, open).setup();
            page.get().findViewById(R.id.layout_left_menu).performClick(); // the back arrow
            page.pause().stop().destroy();
        }
        ServerRule.idleUntilRepliesAreIn(); // the record (opened by its id), which asks for its likers
        ServerRule.idleUntilRepliesAreIn(); // and the likers
        return shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void aRecordOpenedToBeCommentedAndLeftBeforeItCameOpensNoCommentBoxLater() throws Exception {
        User owner = Accounts.register(server, "13800000420", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Mist on the ridge\"}");
        Intent byId = toBeCommented(id, "13800000421"); // a comment message's reply button: by the record's id
        Record record = JsonUtil.fromJson(recordOnServer(id), SigleRecordInfo.class).data;
        assertNull("none over the messages gone back to", leftBeforeItsRepliesCame(byId));
        assertNull("none over the list gone back to", leftBeforeItsRepliesCame(new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("record", record).putExtra("isOpenComment", true))); // a list row's comment button
    }

    /** A record of a new user's, opened by another user signed in. */
    private RecordDetailActivity seenByAnother(String ownerPhone, String record, String viewerPhone) throws Exception {
        User owner = Accounts.register(server, ownerPhone, "secret");
        String id = server.server.backend().addRecord(owner.uid, record);
        Accounts.signedIn(server, viewerPhone, "secret");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        return Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
    }

    /** A finger's tap on the middle of the view where the screen draws it. */
    static void tapWhereDrawn(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colour drawn at (x, y) of the view, as the screen shows it. */
    private static int drawnAt(Activity activity, View view, int x, int y) {
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + x, at[1] + y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenusButtonAndAKeptFavouriteStandOutFromThePage() throws Exception {
        RecordDetailActivity detail = seenByAnother("13800000441", "{\"content\":\"Mist on the river\"}", "13800000442");
        ServerRule.idleUntil(() -> shows(detail, "Mist on the river"));
        ServerRule.idleUntilRepliesAreIn();
        FloatPopMenu menu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        int page = ((ColorDrawable) detail.getWindow().getDecorView().getBackground()).getColor();
        int disc = drawnAt(detail, menu.getChildAt(0), 8, 28);
        assertTrue("the button's disc on the page", ColorUtils.calculateContrast(disc, page) >= 3);
        assertTrue("its mark on the disc", ColorUtils.calculateContrast(drawnAt(detail, menu.getChildAt(0), 28, 28), disc) >= 3);
        menu.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        menu.getChildAt(3).performClick(); // favourite
        assertTrue("the kept mark on the page", ColorUtils.calculateContrast(drawnAt(detail, menu.getChildAt(3), 20, 20), page) >= 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCommentBoxAndTheShareSheetLeaveTheRecordSeenAboveThem() throws Exception {
        RecordDetailActivity detail = seenByAnother("13800000443", "{\"content\":\"Rain on the roofs\"}", "13800000444");
        ServerRule.idleUntil(() -> shows(detail, "Rain on the roofs"));
        FloatPopMenu menu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        menu.getChildAt(4).performClick(); // comment
        Activity box = Screens.open(detail, TripOrRecordCommentActivity.class);
        assertTrue("the record shows through the dimmed top", Color.alpha(drawnAt(box, Screens.root(box), 10, 10)) < 255);
        menu.getChildAt(1).performClick(); // share
        Activity sheet = Screens.open(detail, ShareActivity.class);
        assertTrue("the record shows above the sheet", Color.alpha(drawnAt(sheet, Screens.root(sheet), 10, 10)) < 255);
    }

    @Test
    public void aGuestsLikeOpensTheLoginAndLeavesTheLikesAsTheyWereAndHerSignInMarksWhatSheKept() throws Exception {
        User owner = Accounts.register(server, "13800000408", "secret");
        User fan = Accounts.register(server, "13800000409", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Frost on the pines\"}");
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        SocialData.call(r -> BaseApi.addFavorite(fan.uid, "[{\"type\":\"4\",\"add\":\"" + id + "\",\"del\":\"\"}]", "fav", r)); // kept on another phone
        SharedPreferencesUtil.getInstance().clearUserJson(); // no one signed in
        SharedPreferencesUtil.getInstance().setGuideShown();
        Robolectric.buildActivity(MainActivity.class).setup(); // beneath: it syncs the favourites on a sign-in
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        TextView likes = (TextView) detail.findViewById(R.id.textview_like_near);
        ServerRule.idleUntil(() -> "喜欢(1)".equals(likes.getText().toString()));

        FloatPopMenu menu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick(); // like, with no one signed in
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("喜欢(1)", likes.getText().toString());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) signIn.findViewById(R.id.edittext_login_name)).setText("13800000409");
        ((EditText) signIn.findViewById(R.id.edittext_login_password)).setText("secret");
        signIn.findViewById(R.id.button_login).performClick(); // she signs in there
        ServerRule.idleUntil(() -> DBUtils.isRecordFaved(detail, id)); // and the sign-in's sync brings her favourite
        ServerRule.idleUntilRepliesAreIn();
        assertEquals(R.drawable.trip_record_fav_checked, shadowOf(((ImageView) menu.getChildAt(3)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRecordsPlaceOpensItsPointsPageOrWithOnlyItsCoordinatesThatPlacesCardAndItsActivityMarkTheActivity() throws Exception {
        User owner = Accounts.register(server, "13800000411", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Ferry lights\",\"latitude\":\"31.24\","
                + "\"longitude\":\"121.49\",\"address\":\"Bund pier\",\"activity_sn\":\"night\"}"); // a place picked on the map, no spot or point
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        ServerRule.idleUntil(() -> shows(detail, "Bund pier"));
        detail.findViewById(R.id.textView_location).performClick();
        Intent place = shadowOf(detail).getNextStartedActivity();
        assertEquals(PoiNavigationActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("Bund pier", ((LatLngName) place.getParcelableExtra(":SCENIC")).addr);
        detail.findViewById(R.id.imageView_joinActive).performClick(); // made for an activity: its mark opens the activity's page
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("page/activity/1"));

        String atPoint = server.server.backend().addRecord(owner.uid, "{\"poi_id\":\"1002\","
                + "\"scenic_id\":\"101\",\"address\":\"Leifeng Pagoda\"}"); // no words: no blank line and no divider above its place
        RecordDetailActivity second = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(open).putExtra("recordid", atPoint)).setup().get();
        ServerRule.idleUntil(() -> shows(second, "Leifeng Pagoda"));
        assertFalse(second.findViewById(R.id.textView_desc).isShown() || second.findViewById(R.id.view_locationLine).isShown());
        second.findViewById(R.id.textView_location).performClick();
        Intent point = shadowOf(second).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), point.getComponent().getClassName());
        assertEquals("1002", ((Poi) point.getSerializableExtra("poi")).poi_id);
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void aNextPageOfCommentsThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        RecordDetailActivity detail = recordOfElevenComments();
        aNextPageThatFailedLoadsWhenTheEndIsReachedAgain(detail, R.id.recyclerView_comment, 400, "The oldest word");
    }

    /** The list's next page is answered by a network's sign-in page at first, then finds no server (dragged from y); dragged on at the end, it shows the next page's first row. */
    private static void aNextPageThatFailedLoadsWhenTheEndIsReachedAgain(RecordDetailActivity detail, int listId, int y, String nextFirst) throws Exception {
        PageRecyclerView list = (PageRecyclerView) detail.findViewById(listId);
        String online = BaseApi.apiBaseUrl;
        try {
            for (String bad : new String[] {online + "page/", "http://127.0.0.1:1/"}) {
                BaseApi.apiBaseUrl = bad;
                ServerRule.idleUntil(() -> { Screens.drag(list, y, -30, 10); return list.getState() == PageState.Loading; }); // the next page asked
                ServerRule.idleUntilRepliesAreIn();
            }
            assertEquals("the last one asked, and failed", detail.getString(R.string.str_net_failed), Accounts.lastToast());
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        ServerRule.idleUntil(() -> { Screens.drag(list, y, -30, 10); return shows(list, nextFirst); });
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void itsCommentsScrolledToTheEndWhileAPullIsDueAreListedOnce() throws Exception {
        RecordDetailActivity detail = recordOfElevenComments();
        PageRecyclerView commentList = (PageRecyclerView) detail.findViewById(R.id.recyclerView_comment);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(detail.refreshLayout, commentList, 400, -30, 10);
    }

    /** The record's page, opened by a user signed in with the phone number. */
    private RecordDetailActivity openedByAnotherUser(String recordId, String phone) throws Exception {
        Accounts.signedIn(server, phone, "secret");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", recordId);
        return Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
    }

    /** A record with eleven comments (a page holds ten), opened by another user: its first page of comments shown. */
    private RecordDetailActivity recordOfElevenComments() throws Exception {
        User owner = Accounts.register(server, "13800001301", "secret");
        User fan = Accounts.register(server, "13800001302", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Salt flats at dusk\"}");
        SocialData.call(r -> BaseApi.addRecordOrTripComment(id, 1, "", "The oldest word", fan, "", "first", r));
        for (int i = 1; i <= 10; i++) { // ten newer comments fill the first page (10)
            String later = "Later " + i;
            SocialData.call(r -> BaseApi.addRecordOrTripComment(id, 1, "", later, fan, "", "more", r));
        }
        RecordDetailActivity detail = openedByAnotherUser(id, "13800001303");
        ServerRule.idleUntil(() -> shows(detail.findViewById(R.id.recyclerView_comment), "Later 10"));
        return detail;
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void aNextPageOfLikersThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        RecordDetailActivity detail = recordOfElevenLikers();
        aNextPageThatFailedLoadsWhenTheEndIsReachedAgain(detail, R.id.recyclerView_like, 300, "walker1320"); // the first liker
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void itsLikersScrolledToTheEndWhileAPullIsDueAreListedOnce() throws Exception {
        RecordDetailActivity detail = recordOfElevenLikers();
        PageRecyclerView likers = (PageRecyclerView) detail.findViewById(R.id.recyclerView_like);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(detail.refreshLayout, likers, 300, -30, 10);
    }

    /** A record liked by eleven users (a page holds ten; the first, walker1320, comes last), opened by another user on its likes tab: the first page shown. */
    private RecordDetailActivity recordOfElevenLikers() throws Exception {
        User owner = Accounts.register(server, "13800001311", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Kites over the dunes\"}");
        for (int i = 0; i <= 10; i++) {
            User fan = Accounts.register(server, "138000013" + (20 + i), "secret");
            SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        }
        RecordDetailActivity detail = openedByAnotherUser(id, "13800001312");
        detail.findViewById(R.id.linear_love_near).performClick();
        ServerRule.idleUntil(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView_like)).getAdapter().getItemCount() == 11); // ten and the footer
        return detail;
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the lists under the record
    public void aLikeGivenWhenAllLikersAreShownDoesNotLoadThemAgainOnTheNextDrag() throws Exception {
        User owner = Accounts.register(server, "13800000412", "secret");
        User fan = Accounts.register(server, "13800000413", "secret");
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"Lanterns on the canal\"}");
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(id), "3", "like", fan, "0", r));
        Accounts.signedIn(server, "13800000414", "secret");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.linear_love_near).performClick();
        ViewFlipper lists = (ViewFlipper) detail.findViewById(R.id.layout_listContainer);
        ServerRule.idleUntil(() -> shows(lists.getCurrentView(), fan.username)); // the only page: the list is at its end

        FloatPopMenu menu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick(); // like: the liker is added to the shown list
        ServerRule.idleUntil(() -> recordOnServer(id).contains("\"like_cnt\":2"));
        PageRecyclerView likers = (PageRecyclerView) detail.findViewById(R.id.recyclerView_like);
        assertEquals("two likers and the footer", 3, likers.getAdapter().getItemCount());

        long now = SystemClock.uptimeMillis(); // a finger drags the grid up, holds, and lets go
        likers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        likers.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        likers.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 50, 0));
        likers.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, 100, 50, 0));
        likers.dispatchTouchEvent(MotionEvent.obtain(now, now + 650, MotionEvent.ACTION_UP, 100, 50, 0));
        ServerRule.idleUntil(() -> likers.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && likers.getState() != PageState.Loading);
        assertEquals("no liker listed twice", 3, likers.getAdapter().getItemCount());
        new RecordDetailRefreshListener(detail).onRefresh(); // pulled down: the likers listed afresh
        ServerRule.idleUntilRepliesAreIn();
        assertEquals(3, likers.getAdapter().getItemCount());
    }

    @Test
    public void aLongRecordsTextIsDraggedAwayToItsComments() throws Exception {
        User owner = Accounts.register(server, "13800000417", "secret");
        StringBuilder text = new StringBuilder("Day 1");
        for (int i = 2; i <= 60; i++) {
            text.append("\\nDay ").append(i);
        }
        String id = server.server.backend().addRecord(owner.uid, "{\"content\":\"" + text + "\"}");
        SocialData.call(r -> BaseApi.addRecordOrTripComment(id, 1, "", "Which village is this?", owner, "", "ask", r));
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", id)).setup().get();
        ServerRule.idleUntil(() -> shows(detail, "Day 60") && shows(detail, "Which village is this?"));
        View comment = Screens.withText(Screens.root(detail), "Which village is this?");
        assertFalse("below the record's text at first", comment.getGlobalVisibleRect(new Rect()));
        for (int i = 0; i < 20 && !comment.getGlobalVisibleRect(new Rect()); i++) {
            Screens.drag(detail.findViewById(R.id.layout_swipe), 400, -30, 10); // a finger drags the text away
        }
        assertTrue("the comment is reached", comment.getGlobalVisibleRect(new Rect()));
        View top = detail.findViewById(R.id.recordTopInfoView);
        for (int i = 0; i < 20 && !top.getGlobalVisibleRect(new Rect()); i++) {
            Screens.drag(detail.findViewById(R.id.layout_swipe), 100, 30, 10); // and back down to its start
        }
        assertTrue("the record's top is reached again", top.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aCommentOnARecordOpenedOverAnotherLeavesTheOtherPageWithoutASpinner() throws Exception {
        User owner = Accounts.register(server, "13800000415", "secret");
        String first = server.server.backend().addRecord(owner.uid, "{\"content\":\"Sunrise over the lake\"}");
        String second = server.server.backend().addRecord(owner.uid, "{\"content\":\"Rain on the bridge\"}");
        Accounts.signedIn(server, "13800000416", "secret");
        RecordDetailActivity below = Robolectric.buildActivity(RecordDetailActivity.class, // then the owner's page, and their other record
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", first)).setup().get();
        ServerRule.idleUntil(() -> shows(below, "Sunrise over the lake"));
        RecordDetailActivity above = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", second)).setup().get();
        ServerRule.idleUntil(() -> shows(above, "Rain on the bridge"));
        FloatPopMenu menu = (FloatPopMenu) above.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick();
        menu.getChildAt(4).performClick(); // comment
        TripOrRecordCommentActivity comment = Robolectric.buildActivity(TripOrRecordCommentActivity.class, shadowOf(above).getNextStartedActivity()).setup().get();
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("What a view");
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(() -> shows(above, "What a view"));
        ServerRule.idleUntilRepliesAreIn(); // both pages' replies
        assertFalse("the page below, back in front, is not left loading",
                ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) below.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void anotherRecordDeletedBeforeThisPagesRecordIsInLeavesThePageOpen() throws Exception {
        User owner = Accounts.register(server, "13800000421", "secret");
        String shown = server.server.backend().addRecord(owner.uid, "{\"content\":\"Fog on the hills\"}");
        String other = server.server.backend().addRecord(owner.uid, "{\"content\":\"Sun on the sea\"}");
        RecordDetailActivity detail;
        synchronized (server.server.backend()) { // the page's record is not in yet
            detail = Robolectric.buildActivity(RecordDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("recordid", shown)).setup().get();
            com.drarinix.zhangtu.TripBroadcasts.sendRecordDeleteBroadcast(detail, other);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntil(() -> shows(detail, "Fog on the hills"));
        assertFalse(detail.isFinishing());
    }
}
