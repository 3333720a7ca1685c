package com.drarinix.zhangtu.activity.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.activity.PublicScenicCommentActivity;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.RecordActionsTest;
import com.drarinix.zhangtu.activity.PublicPoiCommentActivity;
import com.drarinix.zhangtu.activity.trip.TripMessageActivity;
import com.drarinix.zhangtu.activity.trip.TripOrRecordCommentActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.view.setting.UserInfoView;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The signed-in user's own lists (likes, reviews, records, places to review, trips) and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Starts the screen that caller asked for, checking its class. */
    private static <T extends Activity> T follow(Activity caller, Class<T> expected) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theProfileHeadersLikeCounterListsWhoLikedMyRecords() throws Exception {
        User fan = Accounts.register(server, "13800000902", "secret");
        User me = Accounts.signedIn(server, "13800000901", "secret");
        String record = SocialData.publishRecord(me.uid, "Terraces at noon");
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(record), "1", "like", fan, "0", r));

        Activity host = host();
        UserInfoView header = new UserInfoView(host);
        header.setUserInfo(UserManager.getInstance().getUser(), true);
        header.findViewById(R.id.menu_like).performClick();
        PersonalLikeActivity likes = follow(host, PersonalLikeActivity.class);

        View root = Screens.root(likes);
        Screens.row(root, fan.username);
        assertNotNull(Screens.withText(root, "我的赞赏"));
        assertNotNull(Screens.withText(root, "共获赞 1"));
        assertEquals("上次查看后新增 1", ((TextView) root.findViewById(R.id.txt_upvote_last)).getText().toString());
        assertEquals(2, likes.adapter.getItemCount());
        Screens.row(root, fan.username).performClick(); // a liker's row opens their page
        assertEquals(fan.uid, follow(likes, PersonalOtherActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void footprintsAndLikesWithoutNetworkSaySo() throws Exception {
        User me = Accounts.signedIn(server, "13800000910", "secret");
        server.server.stop();
        Activity host = host();
        PersonalFootActivity.launch(host, me.uid, me.username);
        follow(host, PersonalFootActivity.class);
        ServerRule.idleUntil(() -> host.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ShadowToast.reset();
        PersonalLikeActivity.launch(host, me.uid, me.username);
        follow(host, PersonalLikeActivity.class);
        ServerRule.idleUntil(() -> Accounts.lastToast() != null);
        assertEquals(host.getString(R.string.str_net_failed), Accounts.lastToast()); // not the failure's Java text
    }

    @Test
    public void myReviewsAreListedAndOneIDeleteLeavesTheList() throws Exception {
        User me = Accounts.signedIn(server, "13800000903", "secret");
        review(me, "Calm water at dusk");

        Activity host = host();
        PersonalMyCommentActivity.launch(host);
        PersonalMyCommentActivity mine = follow(host, PersonalMyCommentActivity.class);
        View root = Screens.root(mine);
        Screens.inRow(root, "Calm water at dusk", R.id.linear_comment_used).performClick(); // marked useful here
        ServerRule.idleUntilRepliesAreIn();
        TextView onSpot = Screens.withText(Screens.root(com.drarinix.zhangtu.activity.ScenicDetailTest.openSpot("101", "Calm water at dusk")), "有用(1)");
        ((View) onSpot.getParent()).performClick(); // the spot's page shows it marked: a tap takes it back, not counts it again
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("有用", onSpot.getText().toString());
        assertTrue(SocialData.call(r -> PublishApi.getMyComments(me.uid, 1, "mine", r)).contains("\"comment_like\":0"));
        Screens.inRow(root, "Calm water at dusk", R.id.image_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_common).performClick(); // delete
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> Screens.withText(root, "Calm water at dusk") == null);
        assertTrue(SocialData.call(r -> PublishApi.getMyComments(me.uid, 1, "mine", r)).contains("\"list\":[]"));
        mine.findViewById(R.id.layout_left_menu).performClick(); // back
        assertTrue(mine.isFinishing());
        PersonalMyCommentActivity.launch(host);
        server.leftWhileItsRepliesAreDue(PersonalMyCommentActivity.class, shadowOf(host).getNextStartedActivity(), false); // the list came to the closed screen, which crashed on it
    }

    @Test
    public void reviewsEditedFromMyReviewsAreChangedNotAddedAgainAndKeepTheirMark() throws Exception {
        User me = Accounts.signedIn(server, "13800000917", "secret");
        java.io.File photo = java.io.File.createTempFile("dusk", ".jpg");
        photo.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        HashMap<String, java.io.File> pictures = new HashMap<>();
        pictures.put("image1", photo);
        pictures.put("image2", photo);
        SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"content\":\"Calm water at dusk\",\"tags_name\":[\"古树\"],\"reputation\":3,"
                + "\"option1\":4,\"option2\":4,\"option3\":6,\"option4\":4,\"option5\":4}", pictures, "review", r)); // every item scored, as the screen asks; marked poor
        SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"poi_id\":\"1001\",\"content\":\"Steps slippery after the snow\","
                + "\"reputation\":3,\"total_score\":6}", pictures, "review", r)); // a point's review with two photos, marked poor

        Activity host = host();
        PersonalMyCommentActivity.launch(host);
        PersonalMyCommentActivity mine = follow(host, PersonalMyCommentActivity.class);
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(mine), "西湖") != null); // the reviewed place
        android.view.ViewGroup photos = Screens.inRow(Screens.root(mine), "Calm water at dusk", R.id.picgrouplayout_comment);
        assertTrue("its photos shown", Screens.picture((com.facebook.drawee.view.SimpleDraweeView) photos.getChildAt(1)).contains("/files/pic_"));
        photos.getChildAt(1).performClick();
        TextView counter = follow(mine, com.drarinix.zhangtu.activity.ImageBrowserActivity.class).findViewById(R.id.textView_num);
        assertEquals("the second photo opens at itself", "2/2", counter.getText().toString());
        Screens.inRow(Screens.root(mine), "Calm water at dusk", R.id.image_comment_more).performClick();
        assertTrue("my review offers its edit", ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        PublicScenicCommentActivity edit = follow(mine, PublicScenicCommentActivity.class);
        EditText text = edit.findViewById(R.id.edit_input);
        assertEquals("Calm water at dusk", text.getText().toString());
        assertEquals("its own stars shown", 3f, ((RatingBar) edit.findViewById(R.id.ratingbar_three)).getRating(), 0f);
        com.drarinix.zhangtu.testing.Gallery.install(photo, 0, 0);
        android.widget.GridView grid = edit.findViewById(R.id.gridlayout_pics);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_del_editpic).performClick(); // the second photo deleted
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.sd_editpic).performClick(); // the first photo replaced
        com.drarinix.zhangtu.activity.PhotoPickTest.pickTheGallerysPhoto(edit);
        text.setText("Calm water at dusk, loud ducks");
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(edit::isFinishing);

        ServerRule.idleUntil(() -> Screens.withText(Screens.root(mine), "Steps slippery after the snow") != null); // the list reloaded
        Screens.inRow(Screens.root(mine), "Steps slippery after the snow", R.id.image_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        PublicPoiCommentActivity pointEdit = follow(mine, PublicPoiCommentActivity.class);
        GridView points = pointEdit.findViewById(R.id.gridlayout_pics);
        for (int i = 0; i < 2; i++) { // both its photos deleted
            points.getAdapter().getView(0, null, points).findViewById(R.id.img_del_editpic).performClick();
        }
        ((EditText) pointEdit.findViewById(R.id.edit_input)).setText("Steps slippery after the snow, hold the rail");
        pointEdit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(pointEdit::isFinishing);

        String reviews = SocialData.call(r -> PublishApi.getMyComments(me.uid, 1, "mine", r));
        assertTrue(reviews, reviews.contains("loud ducks") && reviews.contains("pic_id") && reviews.contains("\"tag_name\":\"古树\""));
        assertEquals(reviews, 1, reviews.split("Calm water at dusk", -1).length - 1);
        assertEquals("the replaced and the deleted photos go: " + reviews, 1, reviews.split("\"pic_id\"", -1).length - 1);
        assertEquals("both keep their poor mark: " + reviews, 2, reviews.split("\"comment_reputation\":\"3\"", -1).length - 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void starsChangedBeforeATurnAreTheStarsAnEditedReviewSends() throws Exception {
        User me = Accounts.signedIn(server, "13800000918", "secret");
        SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"content\":\"Calm water at dusk\","
                + "\"option1\":4,\"option2\":4,\"option3\":4,\"option4\":4,\"option5\":4}", new HashMap<>(), "review", r));
        SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"poi_id\":\"1001\",\"content\":\"Steps slippery after the snow\","
                + "\"total_score\":6}", new HashMap<>(), "review", r));
        Activity host = host();
        PersonalMyCommentActivity.launch(host);
        PersonalMyCommentActivity mine = follow(host, PersonalMyCommentActivity.class);
        for (String review : new String[]{"Calm water at dusk", "Steps slippery after the snow"}) {
            Screens.inRow(Screens.root(mine), review, R.id.image_comment_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
            Intent asked = shadowOf(mine).getNextStartedActivity(); // the spot's editor, then the point's
            org.robolectric.android.controller.ActivityController<Activity> edit = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(asked.getComponent().getClassName()), asked).setup();
            RatingBar bar = (RatingBar) edit.get().findViewById(review.startsWith("Calm") ? R.id.ratingbar_one : R.id.ratingbar_score);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the user's touch
            bar.setRating(5);
            Activity turned = edit.recreate().get(); // the phone turned: five stars still shown
            assertEquals(5f, ((RatingBar) turned.findViewById(bar.getId())).getRating(), 0f);
            turned.findViewById(R.id.layout_right_menu).performClick();
            ServerRule.idleUntil(turned::isFinishing);
        }
        String reviews = SocialData.call(r -> PublishApi.getMyComments(me.uid, 1, "mine", r));
        assertTrue("five stars sent, doubled: " + reviews, reviews.contains("\"option1\":10.0") && reviews.contains("\"comment_totalscore\":\"10\""));
    }

    @Test
    public void pullingMyReviewsAfterTheFirstPageReloadsThatPage() throws Exception {
        User me = Accounts.signedIn(server, "13800000909", "secret");
        for (int i = 1; i <= 11; i++) {
            review(me, "Review " + i);
        }
        Activity host = host();
        PersonalMyCommentActivity.launch(host);
        PersonalMyCommentActivity mine = follow(host, PersonalMyCommentActivity.class);
        ServerRule.idleUntil(() -> mine.recyclerView_mycomment_list.getAdapter().getItemCount() == 11);

        review(me, "Review 12");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(mine.layout_swipe, "listener")).onRefresh();
        Screens.row(Screens.root(mine), "Review 12");
        assertEquals("the ten newest and the end row", 11, mine.recyclerView_mycomment_list.getAdapter().getItemCount());
        PageRecyclerView list = mine.recyclerView_mycomment_list;
        server.pulledOutOfReach(mine.layout_swipe, list); // then a failed pull: the pages scrolled to after it list each review once
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return list.getState() == PageState.End; });
        assertEquals("all twelve and the end row", 13, list.getAdapter().getItemCount());
        server.pulledOutOfReach(mine.layout_swipe, list);
        assertEquals("a failed pull keeps the end row", PageState.End, list.getState());
    }

    @Test
    public void aReviewWithoutTagsShowsNoTagsOfTheReviewItsRowHeldBefore() throws Exception {
        User me = Accounts.signedIn(server, "13800000918", "secret");
        review(me, "Plain review"); // the oldest, listed last
        for (int i = 1; i <= 9; i++) {
            SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"content\":\"Tagged review\",\"tags_name\":[\"古树\"]}",
                    new HashMap<>(), "review", r));
        }
        View plain = lastOfTenReviewsInAShortWindow();
        assertNotNull(Screens.withText(plain, "Plain review"));
        assertNull(Screens.withText(plain.findViewById(R.id.flowlayout_tags), "古树"));
    }

    @Test
    public void aReviewsStarsShowItsOwnScoreInARowThatHeldAHigherOne() throws Exception {
        User me = Accounts.signedIn(server, "13800000921", "secret");
        SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"content\":\"Fair review\",\"total_score\":\"4\",\"best_timespan\":\"9000\"}",
                new HashMap<>(), "review", r)); // the oldest, listed last; two and a half hours there
        for (int i = 1; i <= 9; i++) {
            SocialData.call(r -> PublishApi.addPoiComment(me.uid, "{\"scenic_id\":\"101\",\"content\":\"Top review\",\"total_score\":\"10\"}",
                    new HashMap<>(), "review", r));
        }
        View fair = lastOfTenReviewsInAShortWindow();
        assertNotNull(Screens.withText(fair, "Fair review"));
        ViewGroup stars = fair.findViewById(R.id.ratingbar_score);
        int[] colours = new int[stars.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = ((GradientDrawable) ((ImageView) stars.getChildAt(i)).getDrawable()).getColor().getDefaultColor();
        }
        int full = 0xFFFFA000, empty = 0xFFDDDDDD; // 4 of 10 is two stars of five
        assertArrayEquals(new int[]{full, full, empty, empty, empty}, colours);
        assertEquals("its time there", "游玩时长：2小时 30分钟", ((TextView) fair.findViewById(R.id.textview_costtime)).getText().toString());
        assertTrue("shown in a row a review without one had hidden it", fair.findViewById(R.id.textview_costtime).isShown());
    }

    /** Opens My reviews on ten reviews in a short window, so rows are reused as it scrolls, and gives the last row. */
    private View lastOfTenReviewsInAShortWindow() throws Exception {
        Activity host = host();
        PersonalMyCommentActivity.launch(host);
        PersonalMyCommentActivity mine = follow(host, PersonalMyCommentActivity.class);
        RecyclerView list = mine.recyclerView_mycomment_list;
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 80);
        }
        return list.findViewHolderForAdapterPosition(9).itemView;
    }

    private static void review(User user, String content) throws Exception {
        SocialData.call(r -> PublishApi.addPoiComment(user.uid, "{\"scenic_id\":\"101\",\"content\":\"" + content + "\"}",
                new HashMap<>(), "review", r));
    }

    @Test
    public void myRecordsAreListedAndOneIDeleteLeavesAtOnce() throws Exception {
        User me = Accounts.signedIn(server, "13800000904", "secret");
        SocialData.publishRecord(me.uid, "Bamboo path in rain");
        String elsewhere = SocialData.publishRecord(me.uid, "Moss steps");
        String trip = new Gson().fromJson(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Rain days\",\"join_check\":\"0\"}", "trip", r)), JsonObject.class)
                .getAsJsonObject("data").get("trip_id").getAsString();
        server.server.backend().addRecord(me.uid, "{\"content\":\"Cedar bridge\",\"trip_id\":\"" + trip + "\"}");

        Activity host = host();
        PersonalRecordActivity.launch(host);
        PersonalRecordActivity records = follow(host, PersonalRecordActivity.class);
        View root = Screens.root(records);
        assertTrue(Screens.inRow(root, "Cedar bridge", R.id.imageView_joinTrip).isShown());
        Screens.inRow(root, "Cedar bridge", R.id.imageView_more).performClick(); // taken out of its trip from its row: its trip mark goes
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_unShow).performClick();
        ServerRule.idleUntil(() -> !Screens.inRow(root, "Cedar bridge", R.id.imageView_joinTrip).isShown());
        Screens.inRow(root, "Cedar bridge", R.id.imageView_more).performClick(); // deleted from its row with no pull due: its row leaves
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(() -> Screens.withText(root, "Cedar bridge") == null);
        Screens.inRow(root, "Bamboo path in rain", R.id.layout_fav).performClick(); // kept and shared from its row: its counts follow
        Screens.inRow(root, "Bamboo path in rain", R.id.layout_share).performClick();
        RecordActionsTest.shareToWeChat(Screens.open(records, ShareActivity.class));
        Screens.row(root, "Bamboo path in rain").performClick(); // and liked on its page
        Activity page = Screens.open(records, RecordDetailActivity.class);
        ServerRule.idleUntilRepliesAreIn();
        ((ViewGroup) page.findViewById(R.id.float_menu)).getChildAt(0).performClick();
        ((ViewGroup) page.findViewById(R.id.float_menu)).getChildAt(2).performClick();
        ((ViewGroup) page.findViewById(R.id.float_menu)).getChildAt(4).performClick(); // and commented there
        TripOrRecordCommentActivity box = Screens.open(page, TripOrRecordCommentActivity.class);
        ((EditText) box.findViewById(R.id.edit_comment)).setText("Wet leaves");
        box.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntil(box::isFinishing);
        page.onBackPressed();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("1/1/1/1", ((TextView) Screens.inRow(root, "Bamboo path in rain", R.id.textView_fav)).getText() + "/"
                + ((TextView) Screens.inRow(root, "Bamboo path in rain", R.id.textView_share)).getText() + "/"
                + ((TextView) Screens.inRow(root, "Bamboo path in rain", R.id.textView_like)).getText() + "/"
                + ((TextView) Screens.inRow(root, "Bamboo path in rain", R.id.textView_comment)).getText());
        try (ServerRule.Hold h = new ServerRule.Hold("user/record")) { // a pull's list comes after the delete's reply
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(records.layout_swipe, "listener")).onRefresh();
            ServerRule.idleUntil(h::holding);
            Screens.inRow(root, "Bamboo path in rain", R.id.imageView_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
            ServerRule.idleUntil(() -> Screens.withText(root, "Bamboo path in rain") == null); // its row leaves the list
        }
        ServerRule.idleUntilRepliesAreIn();
        assertNull("the pull's list from before the delete is not shown", Screens.withText(root, "Bamboo path in rain"));
        assertFalse("the pull's spinner stops", records.layout_swipe.isRefreshing());
        SocialData.call(r -> TripApi.deleteRecord(elsewhere, "0", me.uid, "elsewhere", r)); // deleted on another phone
        Screens.inRow(root, "Moss steps", R.id.imageView_more).performClick(); // gone already: refused
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
        ServerRule.idleUntil(() -> "记录不存在".equals(Accounts.lastToast()));

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(records.layout_swipe, "listener")).onRefresh();
        ServerRule.idleUntil(() -> Screens.withText(root, "Moss steps") == null);
        ServerRule.idleUntil(() -> !records.layout_swipe.isRefreshing()); // and its spinner stops

        SocialData.publishRecord(me.uid, "Tea fields");
        SocialData.publishRecord(Accounts.register(server, "13800000905", "secret").uid, "Dunes at noon");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(records.layout_swipe, "listener")).onRefresh();
        ServerRule.idleUntil(() -> Screens.withText(root, "Tea fields") != null);
        try (ServerRule.Hold signedOutList = new ServerRule.Hold("user/record")) { // still due at the sign-in
            Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.edittext_login_name)).setText("13800000905");
            ((EditText) login.findViewById(R.id.edittext_login_password)).setText("secret");
            login.findViewById(R.id.button_login).performClick(); // signed in as another user, the list beneath is theirs
            ServerRule.idleUntil(login::isFinishing);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntil(() -> Screens.withText(root, "Dunes at noon") != null);
        assertNull(Screens.withText(root, "Tea fields"));
    }

    @Test
    public void myRecordsLoadTheirNextPageBelowTheFirst() throws Exception {
        User me = Accounts.signedIn(server, "13800000911", "secret");
        for (int i = 1; i <= 11; i++) { // a page holds 10
            SocialData.publishRecord(me.uid, String.format("Walk %02d", i));
        }
        Activity host = host();
        PersonalRecordActivity.launch(host);
        View list = follow(host, PersonalRecordActivity.class).findViewById(R.id.pageRecyclerView);
        Screens.row(list, "Walk 11"); // the newest first
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // the next page finds no server at first
        int toasts = ShadowToast.shownToastCount();
        try {
            ServerRule.idleUntil(() -> {
                Screens.drag(list, 400, -30, 10);
                return ShadowToast.shownToastCount() > toasts; // the failed page says so
            });
            ServerRule.idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertEquals("the footer waits for another scroll", PageState.Loadable, ((PageRecyclerView) list).getState());
        ServerRule.idleUntil(() -> {
            Screens.drag(list, 400, -30, 10); // a finger scrolls the list on
            return Screens.withText(list, "Walk 01") != null; // the next page's
        });
        assertTrue("below the first, not in its place", ((RecyclerView) list).getAdapter().getItemCount() >= 11);
    }

    @Test
    public void thePersonalTabsNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        View tab = personalTabOfElevenRecords("13800000912");
        tab.getRootView().findViewById(R.id.menuView_square).performClick();
        tab.getRootView().findViewById(R.id.menuView_personal).performClick(); // shown again, the tab reloads its user
        ImageView mark = tab.findViewById(R.id.imageView_gender);
        ServerRule.idleUntil(() -> mark.getDrawable() != null);
        assertEquals("her mark, as the server has it", R.drawable.icon_female, shadowOf(mark.getDrawable()).getCreatedFromResId());
        PageRecyclerView list = tab.findViewById(R.id.recyclerView_list);
        String online = BaseApi.apiBaseUrl;
        try {
            for (String bad : new String[] {online + "page/", "http://127.0.0.1:1/"}) { // a network's sign-in page answers it, then no server
                BaseApi.apiBaseUrl = bad;
                ServerRule.idleUntil(() -> {
                    Screens.drag(list, 250, -20, 10); // a finger scrolls to the end
                    return list.getState() == PageState.Loading; // the next page asked
                });
                ServerRule.idleUntilRepliesAreIn();
            }
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        ServerRule.idleUntil(() -> {
            Screens.drag(list, 250, -20, 10); // and scrolls on at the end
            return Screens.withText(tab, "Walk 01") != null;
        });
    }

    @Test
    public void thePersonalTabScrolledToItsEndWhileAPullIsDueListsEachRecordOnce() throws Exception {
        View tab = personalTabOfElevenRecords("13800000913");
        PageRecyclerView list = tab.findViewById(R.id.recyclerView_list);
        server.pullThenScrollToTheEndListsTheFirstPageOnce(tab.findViewById(R.id.layout_swipe), list, 250, -20, 10);
    }

    /** A signed-in user with eleven records, on the main screen's personal tab. */
    private View personalTabOfElevenRecords(String phone) throws Exception {
        User me = SocialData.signedInWithElevenWalks(server, phone);
        SocialData.call(r -> UserApi.setGender(me.uid, "2", "gender", r)); // chosen on another device: the tab shows her mark
        com.drarinix.zhangtu.activity.MainActivity main = Robolectric.buildActivity(com.drarinix.zhangtu.activity.MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.drarinix.zhangtu.activity.MainActivity.class)
                        .putExtra("tag", com.drarinix.zhangtu.activity.MainActivity.TAG_PERSONAL)).setup().get();
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.drarinix.zhangtu.fragment.MainPersonalFragment).findFirst().get().getView();
        ServerRule.idleUntil(() -> Screens.withText(tab, "Walk 11") != null);
        return tab;
    }

    @Test
    public void aSpotIRecordedWaitsForMyReviewUntilIWriteItThere() throws Exception {
        User me = Accounts.signedIn(server, "13800000905", "secret");
        server.server.backend().addRecord(me.uid, "{\"content\":\"Boats\",\"scenic_id\":\"101\"}");
        Map<String, String> pointReview = new LinkedHashMap<>(); // of a point in it, not of the spot
        pointReview.put("uid", me.uid);
        pointReview.put("post_data", "{\"scenic_id\":\"101\",\"poi_id\":\"1001\",\"content\":\"Best seen after the snow\"}");
        SocialData.call(r -> CacheManager.request(pointReview, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        @SuppressWarnings("unchecked") List<Object> spots = (List<Object>) server.data().get("scenics");
        for (int i = 1; i <= 10; i++) { // and ten spots recorded since: a page holds ten
            @SuppressWarnings("unchecked") Map<String, Object> spot = new HashMap<>((Map<String, Object>) spots.get(2)); // a Beijing one
            spot.put("scenic_id", "90" + i);
            spot.put("scenic_name", "Spot " + i);
            spots.add(spot);
            server.server.backend().addRecord(me.uid, "{\"content\":\"Walk\",\"scenic_id\":\"90" + i + "\"}");
        }

        Activity host = host();
        PersonalWaitCommentActivity.launch(host);
        PersonalWaitCommentActivity waiting = follow(host, PersonalWaitCommentActivity.class);
        View root = Screens.root(waiting);
        PageRecyclerView list = waiting.recyclerView_wait_comment_list;
        Screens.row(root, "Spot 10");
        server.pulledOutOfReach(waiting.layout_swipe, list); // a failed pull: the pages scrolled to after it list each spot once
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return list.getState() == PageState.End; });
        assertEquals("all eleven and the end row", 12, list.getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区龙井路1号", ((TextView) Screens.inRow(root, "西湖", R.id.txt_wait_comment_addr)).getText().toString());
        Screens.inRow(root, "西湖", R.id.btn_wait_comment).performClick();

        PublicScenicCommentActivity review = follow(waiting, PublicScenicCommentActivity.class);
        assertEquals("the spot named above the form", "西湖", ((TextView) review.findViewById(R.id.toolbar_subtitle)).getText().toString());
        ServerRule.idleUntil(() -> ReflectionHelpers.getField(review, "requestData") != null); // no earlier review
        for (int bar : new int[]{R.id.ratingbar_one, R.id.ratingbar_two, R.id.ratingbar_three, R.id.ratingbar_four, R.id.ratingbar_five}) {
            RatingBar rating = (RatingBar) review.findViewById(bar);
            rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the user's touch
            rating.setRating(4);
        }
        ((EditText) review.findViewById(R.id.edit_input)).setText("Boats glide past the willows");
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(review::isFinishing);
        ServerRule.idleUntil(() -> Screens.withText(root, "西湖") == null);
        server.pulledOutOfReach(waiting.layout_swipe, list);
        assertEquals("a failed pull keeps the end row", PageState.End, list.getState());
        PersonalWaitCommentActivity.launch(host);
        server.leftWhileItsRepliesAreDue(PersonalWaitCommentActivity.class, shadowOf(host).getNextStartedActivity(), false); // as my reviews
    }

    @Test
    public void myTripsAreListedUnderABarOfJoinRequestsAndADisbandedOneGoesOnAPull() throws Exception {
        User walker = Accounts.register(server, "13800000908", "secret");
        User me = Accounts.signedIn(server, "13800000906", "secret");
        String trip = new Gson().fromJson(SocialData.call(r -> BaseApi.addTrip(me.uid,
                "{\"trip_name\":\"River towns\",\"join_check\":\"1\"}", "addtrip", r)), JsonObject.class)
                .getAsJsonObject("data").get("trip_id").getAsString();
        SocialData.call(r -> TripApi.userJoin(trip, walker.uid, "May I come", "join", r));

        Activity host = host();
        PersonalTripActivity.launch(host);
        PersonalTripActivity trips = follow(host, PersonalTripActivity.class);
        View root = Screens.root(trips);
        Screens.row(root, "River towns");
        assertEquals("1 条新的行程消息", ((TextView) trips.findViewById(R.id.textView_message)).getText().toString());
        assertTrue(trips.findViewById(R.id.layout_message).isShown());
        trips.findViewById(R.id.layout_message).performClick();
        assertEquals(TripMessageActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());

        SocialData.call(r -> TripApi.disband(trip, me.uid, "disband", r));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(trips.layout_swipe, "listener")).onRefresh();
        ServerRule.idleUntil(() -> Screens.withText(root, "River towns") == null);
        assertNotNull(Screens.withText(root, "暂无推荐行程")); // the emptied list says so
        PageRecyclerView list = trips.findViewById(R.id.recyclerView);
        server.pulledOutOfReach(trips.layout_swipe, list);
        assertNotNull("and still after a failed pull", Screens.withText(root, "暂无推荐行程"));

        for (int i = 1; i <= 11; i++) { // eleven trips: a page holds ten
            String name = "{\"trip_name\":\"Town " + i + "\"}";
            SocialData.call(r -> BaseApi.addTrip(me.uid, name, "addtrip", r));
        }
        Screens.pull(trips.layout_swipe);
        Screens.row(root, "Town 11");
        server.pulledOutOfReach(trips.layout_swipe, list); // a failed pull: the pages scrolled to after it list each trip once
        ServerRule.idleUntil(() -> { Screens.drag(list, 400, -30, 10); return list.getState() == PageState.End; });
        assertEquals("all eleven and the end row", 12, list.getAdapter().getItemCount());
    }

    @Test
    public void theSettingsShowTheAccountAndLogOut() throws Exception {
        User me = Accounts.signedIn(server, "13800000907", "secret");
        Activity host = host();
        PersonalSettingActivity.launch(host);
        PersonalSettingActivity settings = follow(host, PersonalSettingActivity.class);
        assertNotNull(Screens.withText(Screens.root(settings), me.username));
        assertNotNull(Screens.withText(settings.findViewById(R.id.layout_account), "账号"));

        settings.findViewById(R.id.button_logout).performClick();
        assertNull(UserManager.getInstance().getUser());
        assertTrue(settings.isFinishing());
    }
}
