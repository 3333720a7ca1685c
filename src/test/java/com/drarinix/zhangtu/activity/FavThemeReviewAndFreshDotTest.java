package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.activity.BrowseTest.next;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarinix.core.view.picker.NumberPicker;
import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.theme.ThemeListActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.view.PublishFinishDialog;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.presenter.ScenicDetailPresenter;
import com.drarinix.zhangtu.view.scenicdetail.ScenicDetailChildrenView;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** A favourite taken back from its more menu; a theme point liked, kept and its text opened from its rows; a review's cost time; the dot of friends' new records; a spot's part-spots card. */
@RunWith(RobolectricTestRunner.class)
public class FavThemeReviewAndFreshDotTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static boolean scenicFavourites(String count) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync sends the changes
        ServerRule.Reply info = new ServerRule.Reply();
        MapApi.getScenic("101", "scenic", info);
        return info.await().contains("\"scenic_favorite_cnt\":" + count);
    }

    @Test
    public void aFavouriteTakenBackFromItsMoreMenuLeavesTheListAndTheServer() throws Exception {
        Accounts.signedIn(server, "13800000611", "secret");
        ScenicDetailActivity spot = ScenicDetailTest.openSpot("101", "西湖三面环山");
        ImageView star = (ImageView) spot.findViewById(R.id.imageview_fav);
        Object unkept = star.getDrawable().getCurrent().getConstantState();
        spot.findViewById(R.id.linearlayout_fav).performClick();
        ServerRule.idleUntil(() -> scenicFavourites("1"));
        assertNotSame("a kept spot's star looks kept", unkept, star.getDrawable().getCurrent().getConstantState());

        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        Screens.inRow(Screens.root(favourites), "西湖", R.id.imageView_dot).performClick();
        TextView unFav = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_unFav);
        assertTrue("the dialog's text is dark on its white", Color.luminance(unFav.getCurrentTextColor()) < 0.3f);
        unFav.performClick();
        ServerRule.idleUntil(() -> !shows(favourites, "西湖"));
        ServerRule.idleUntil(() -> scenicFavourites("0"));

        ScenicDetailTest.openSpot("101", "西湖三面环山").findViewById(R.id.linearlayout_fav).performClick(); // kept again
        ServerRule.idleUntil(() -> scenicFavourites("1"));
    }

    @Test
    public void aThemePointIsLikedKeptAndItsTextOpenedFromItsRows() throws Exception {
        Accounts.signedIn(server, "13800000612", "secret");
        ThemeListActivity themes = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(themes, "断桥残雪"));
        Screens.withText(Screens.root(themes), "断桥残雪").performClick();
        Intent open = next(themes, ThemePoiDetailsActivity.class);
        ThemePoiDetailsActivity poi = Robolectric.buildActivity(ThemePoiDetailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.idleUntil(() -> poi.findViewById(R.id.theme_poi_details_header_like) != null
                && poi.findViewById(R.id.txt_theme_poi_details_des) != null);

        TextView like = (TextView) poi.findViewById(R.id.theme_poi_details_header_like);
        like.performClick();
        assertTrue(like.isSelected());
        ServerRule.idleUntil(() -> {
            ServerRule.Reply info = new ServerRule.Reply();
            MapApi.getPoiInfo("1001", "poi", info);
            return info.await().contains("\"poi_like_cnt\":1");
        });

        TextView keep = (TextView) poi.findViewById(R.id.theme_poi_details_header_fav);
        keep.performClick();
        assertTrue(keep.isSelected());
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ServerRule.idleUntil(() -> shows(favourites, "断桥残雪")); // kept under the point's own name
        ThemePoiDetailsActivity again = Robolectric.buildActivity(ThemePoiDetailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.idleUntil(() -> again.findViewById(R.id.txt_theme_poi_details_des) != null);
        assertTrue("opened again, it shows kept", again.findViewById(R.id.theme_poi_details_header_fav).isSelected());
        keep.performClick();
        assertFalse(keep.isSelected());

        TextView text = (TextView) poi.findViewById(R.id.txt_theme_poi_details_des);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the collapsed text is measured
        RecyclerView rows = (RecyclerView) poi.findViewById(R.id.recyclerview_theme_poi_details);
        Screens.row(rows, text.getText().toString().trim().substring(0, 4)).performClick();
        assertEquals(50, text.getMaxLines());
    }

    private static PublicScenicCommentActivity reviewAfterPublishing() throws Exception {
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog finished = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        finished.findViewById(R.id.btn_publish_comment).performClick();
        PublicScenicCommentActivity review = Screens.open(finished, PublicScenicCommentActivity.class);
        ServerRule.idleUntil(() -> review.requestData != null); // the user's earlier review, if any
        return review;
    }

    @Test
    public void tagsComingBackToAReviewMadeAgainBeforeItLoadedLeaveItWorking() throws Exception {
        Accounts.signedIn(server, "13800000623", "secret");
        ScenicComment place = new ScenicComment();
        place.scenicid = "101";
        place.name = "西湖";
        org.robolectric.android.controller.ActivityController<PublicScenicCommentActivity> review = Robolectric.buildActivity(
                PublicScenicCommentActivity.class, new Intent().putExtra("scenicComment", place)).setup();
        ServerRule.idleUntil(() -> review.get().requestData != null);
        review.get().findViewById(R.id.relative_tag).performClick();
        Intent tagScreen = shadowOf(review.get()).getNextStartedActivityForResult().intent;
        ArrayList<Tag> picked = new ArrayList<>();
        picked.add(new Tag());
        picked.get(0).tagId = "-1";
        picked.get(0).tagName = "古树";
        PublicScenicCommentActivity again;
        synchronized (server.server.backend()) { // turned in the tag screen: back before the earlier review arrives
            again = review.recreate().get();
            shadowOf(again).receiveResult(tagScreen, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tags", picked));
        }
        ServerRule.idleUntil(() -> again.requestData != null);
        ((EditText) again.findViewById(R.id.edit_input)).setText("Old camphor trees by the lake");
        again.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(again::isFinishing);
        server.leftWhileItsRepliesAreDue(PublicScenicCommentActivity.class, new Intent().putExtra("scenicComment", place), false); // left before its review came, which crashed the closed form
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels take their real width
    public void theScoreLabelsStayWholeInLargeText() throws Exception {
        RuntimeEnvironment.setFontScale(1.3f);
        Accounts.signedIn(server, "13800000625", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        assertEquals("Transport is not broken", 1, Screens.withText(Screens.root(review), "交通").getLineCount());
    }

    @Test
    public void aReviewPaddedWithSpacesToTwelveCharactersIsRefusedAsTheSpotFormRefusesIt() throws Exception {
        Accounts.signedIn(server, "13800000628", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        ((EditText) review.findViewById(R.id.edit_input)).setText("Calm halls   "); // ten letters and spaces
        review.findViewById(R.id.layout_right_menu).performClick();
        assertEquals("点评内容不低于12个字符...", Accounts.lastToast());
        assertFalse(review.isFinishing());
    }

    @Test
    public void aReviewTheServerNeverGetsStopsItsSpinner() throws Exception {
        Accounts.signedIn(server, "13800000624", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        ((EditText) review.findViewById(R.id.edit_input)).setText("Half a day is enough");
        server.server.stop();
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> review.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertFalse(review.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typingIntoAnEarlierReviewLoadedIntoTheFormGoesAfterItsText() throws Exception {
        User me = Accounts.signedIn(server, "13800000629", "secret");
        Map<String, String> earlier = new LinkedHashMap<>();
        earlier.put("uid", me.uid);
        earlier.put("post_data", "{\"scenic_id\":\"101\",\"content\":\"Calm lake at dawn\",\"reputation\":3}");
        SocialData.call(r -> CacheManager.request(earlier, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        ScenicComment place = new ScenicComment();
        place.scenicid = "101";
        PublicScenicCommentActivity review;
        synchronized (server.server.backend()) { // the earlier review arrives after the form is shown
            review = Robolectric.buildActivity(PublicScenicCommentActivity.class, new Intent().putExtra("scenicComment", place)).setup().get();
        }
        ServerRule.idleUntil(() -> review.requestData != null);
        EditText box = (EditText) review.findViewById(R.id.edit_input);
        assertEquals("Calm lake at dawn", box.getText().toString());
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
        assertEquals("Calm lake at dawns", box.getText().toString());
    }

    @Test
    public void aReviewFormWhoseEarlierReviewCouldNotLoadStillTakesAReview() throws Exception {
        Accounts.signedIn(server, "13800000627", "secret");
        server.server.stop(); // out of reach as the form opens
        ScenicComment place = new ScenicComment();
        place.scenicid = "101";
        PublicScenicCommentActivity review = Robolectric.buildActivity(PublicScenicCommentActivity.class, new Intent().putExtra("scenicComment", place)).setup().get();
        ServerRule.idleUntil(() -> review.requestData != null); // an empty review to fill in
        ((EditText) review.findViewById(R.id.edit_input)).setText("Half a day is enough");
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> review.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
    }

    @Test
    public void theCostTimePickerReopensOnTheTimeTakenWhileItsHoursStillTurned() throws Exception {
        Accounts.signedIn(server, "13800000626", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        review.findViewById(R.id.relative_costtime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View window = picker.getWindow().getDecorView();
        View hours = picker.findViewById(R.id.picker_hour).findViewById(R.id.sp__input);
        int[] at = new int[2];
        hours.getLocationInWindow(at);
        Screens.flick(window, at[0] + hours.getWidth() / 2f, at[1] + hours.getHeight() / 2f, -30); // the hours flung up
        NumberPicker turning = picker.findViewById(R.id.picker_hour);
        int lifted = turning.getValue();
        Screens.frames(window, 5);
        assertTrue("a flick up turns the hours on after the finger lifts", turning.getValue() > lifted);
        picker.findViewById(R.id.textView_ok).performClick(); // taken while they still turn
        String taken = ((TextView) review.findViewById(R.id.textview_costtime)).getText().toString();
        review.findViewById(R.id.relative_costtime).performClick();
        Screens.frames(window, 50);
        picker.findViewById(R.id.textView_ok).performClick();
        assertEquals("the picker opened on the time taken", taken, ((TextView) review.findViewById(R.id.textview_costtime)).getText().toString());
    }

    @Test
    public void theCostTimePickedForAReviewIsKeptAndShownAgain() throws Exception {
        Accounts.signedIn(server, "13800000622", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        review.findViewById(R.id.relative_costtime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker hours = (NumberPicker) picker.findViewById(R.id.picker_hour);
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        int[] plus = new int[2], number = new int[2]; // + held, a second finger laid on the hours' number, then + let go
        hours.findViewById(R.id.sp__increment).getLocationInWindow(plus);
        hours.findViewById(R.id.sp__input).getLocationInWindow(number);
        float[] xs = {plus[0] + 20, plus[0] + 20}, ys = {plus[1] + 20, number[1] + 20};
        long t = SystemClock.uptimeMillis();
        picker.getWindow().getDecorView().dispatchTouchEvent(Screens.fingers(t, t, MotionEvent.ACTION_DOWN, 0, new float[]{xs[0]}, new float[]{ys[0]}));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.getWindow().getDecorView().dispatchTouchEvent(Screens.fingers(t, t + 1000, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 0, xs, ys));
        picker.getWindow().getDecorView().dispatchTouchEvent(Screens.fingers(t, t + 1100, MotionEvent.ACTION_POINTER_UP, 0, xs, ys));
        int letGo = hours.getValue();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the hours stop when the finger on + lifts", letGo, hours.getValue());
        picker.getWindow().getDecorView().dispatchTouchEvent(Screens.fingers(t, t + 2100, MotionEvent.ACTION_UP, 1, new float[]{xs[1]}, new float[]{ys[1]}));
        int before = hours.getValue();
        Screens.drag(hours, hours.getHeight() / 2, -20, 10); // a slow drag up on the number, no fling
        assertTrue("the hours turn under the finger", hours.getValue() > before);
        assertEquals("and show the hour turned to", String.valueOf(hours.getValue()), ((TextView) hours.findViewById(R.id.sp__input)).getText().toString());
        hours.setValue(2);
        NumberPicker minutes = picker.findViewById(R.id.picker_minute);
        minutes.setValue(59);
        minutes.findViewById(R.id.sp__increment).performClick();
        assertEquals("+ at 59 minutes goes round to 0", 0, minutes.getValue());
        minutes.setValue(30);
        picker.findViewById(R.id.textView_ok).performClick();
        String shown = ((TextView) review.findViewById(R.id.textview_costtime)).getText().toString();
        SimpleDateFormat shownDay = new SimpleDateFormat("yyyy年MM月dd日");
        String today = shownDay.format(new Date()); // or the next, should the run cross midnight
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        review.findViewById(R.id.relative_playtime).performClick(); // a day after today cannot be picked
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker_play)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok).performClick();
        assertThat(((TextView) review.findViewById(R.id.textview_playtime)).getText().toString(), anyOf(is(today), is(shownDay.format(new Date()))));
        review.findViewById(R.id.relative_playtime).performClick(); // the day of the visit: yesterday
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        ((android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker_play)).updateDate(
                yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok).performClick();
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(yesterday.getTime()),
                ((TextView) review.findViewById(R.id.textview_playtime)).getText().toString());
        review.findViewById(R.id.relative_tag).performClick(); // a tag of the user's own, chosen on the tag screen
        ArrayList<Tag> picked = new ArrayList<>(java.util.Collections.singletonList(new Tag()));
        picked.get(0).tagId = "-1";
        picked.get(0).tagName = "古树";
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tags", picked));
        assertTrue("the tag is shown", Screens.withText(review.findViewById(R.id.flowlayout_tag), "古树") != null);
        ((EditText) review.findViewById(R.id.edit_input)).setText("Half a day is enough");
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(review::isFinishing);

        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(1, "101", "", 10, 1, "reviews", reviews);
        assertTrue(reviews.await(), reviews.body.contains("\"best_timespan\":9000") && reviews.body.contains("古树"));
        PublicScenicCommentActivity again = reviewAfterPublishing();
        assertEquals(shown, ((TextView) again.findViewById(R.id.textview_costtime)).getText().toString());
        assertEquals("the visit day comes back as picked", new SimpleDateFormat("yyyy年MM月dd日").format(yesterday.getTime()),
                ((TextView) again.findViewById(R.id.textview_playtime)).getText().toString());
        assertEquals("Half a day is enough", ((EditText) again.findViewById(R.id.edit_input)).getText().toString());
    }

    @Test
    public void aTagTakenOffAgainOnTheTagScreenIsNeitherShownNorSentWithTheReview() throws Exception {
        Accounts.signedIn(server, "13800000625", "secret");
        PublicScenicCommentActivity review = reviewAfterPublishing();
        for (boolean takeOff : new boolean[]{false, true}) { // typed on the tag screen, then taken off there
            review.findViewById(R.id.relative_tag).performClick();
            Intent asked = shadowOf(review).getNextStartedActivityForResult().intent;
            TagSelectedActivity select = Robolectric.buildActivity(TagSelectedActivity.class, asked).setup().get();
            EditText input = select.findViewById(R.id.edit_tag);
            input.setText("古树");
            if (takeOff) ((android.view.ViewGroup) select.findViewById(R.id.tag_aready_add)).getChildAt(0).performClick();
            else Screens.pressKeyboardAction(input);
            shadowOf(review).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
        assertTrue("the tag is gone", Screens.withText(review.findViewById(R.id.flowlayout_tag), "古树") == null);
        ((EditText) review.findViewById(R.id.edit_input)).setText("Half a day is enough");
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(review::isFinishing);
        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(1, "101", "", 10, 1, "reviews", reviews);
        assertTrue(reviews.await(), reviews.body.contains("Half a day is enough") && !reviews.body.contains("古树"));
    }

    @Test
    public void aFriendsNewRecordLightsTheSquareDotUntilTheSquareIsOpenedAndTheFreshTabsUntilThatTab() throws Exception {
        User friend = Accounts.register(server, "13800000632", "secret");
        User me = Accounts.signedIn(server, "13800000631", "secret");
        SocialData.befriend(me.uid, friend.uid);
        SocialData.publishRecord(friend.uid, "New snow on the bridge");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", MainActivity.TAG_PERSONAL)).setup().get();
        View square = main.findViewById(R.id.menuView_square);
        View dot = square.findViewById(R.id.imageView_menu_dot);
        ServerRule.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        square.performClick();
        assertEquals(View.GONE, dot.getVisibility());

        // on the square, the Fresh tab keeps its own dot until that tab is opened
        View freshTab = (View) Screens.withText(Screens.root(main), "新鲜").getParent();
        View freshDot = freshTab.findViewById(R.id.imageview_explore_fresh);
        assertEquals(View.VISIBLE, freshDot.getVisibility());
        ViewPager pager = main.findViewById(R.id.viewpager_index_square);
        pager.setCurrentItem(1);
        assertEquals(View.GONE, freshDot.getVisibility());

        ServerRule.idleUntil(() -> shows(main, "New snow on the bridge"));
        View fresh = main.findViewById(R.id.recyclerview_square_attention); // on the page shown
        while (fresh.getParent() != pager) fresh = (View) fresh.getParent();
        assertEquals("the tab shows the friends' records", pager.getScrollX(), fresh.getLeft());

        // the tab read, a later main screen (as a push tap opens) lights no Fresh dot either
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View againDot = ((View) Screens.withText(Screens.root(again), "新鲜").getParent()).findViewById(R.id.imageview_explore_fresh);
        assertEquals(View.GONE, againDot.getVisibility());
    }

    @Test
    public void aPartSpotsCardOpensThatSpotsDetails() throws Exception {
        ScenicDetailActivity spot = ScenicDetailTest.openSpot("101", "西湖三面环山");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // no screen hosts the part yet
        ScenicDetailChildrenView parts = new ScenicDetailChildrenView(host);
        host.setContentView(parts);
        parts.setScenicDetailPresenter((ScenicDetailPresenter) spot.presenter);
        com.drarinix.lib.server.zhangtu.bean.Scenic temple = new com.drarinix.lib.server.zhangtu.bean.Scenic();
        temple.scenicId = "102";
        temple.scenicName = "灵隐寺";
        temple.scenicImg = "";
        parts.bindScenics(java.util.Collections.singletonList(temple));

        android.view.ViewGroup cards = (android.view.ViewGroup) parts.findViewById(R.id.linlayout_scenics);
        assertTrue(shows(cards, "灵隐寺"));
        cards.getChildAt(0).performClick();
        ScenicDetailActivity opened = Screens.open(spot, ScenicDetailActivity.class);
        ServerRule.idleUntil(() -> shows(opened, "灵隐寺始建于东晋"));
    }
}
