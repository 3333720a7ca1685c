package com.drarinix.zhangtu.activity;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static com.drarinix.zhangtu.activity.RecordDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoi;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Gallery;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.PublishFinishDialog;
import com.drarinix.zhangtu.view.ScenicCommentItemView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Scenic spots and points: reviews from a spot's detail (then in its review list), after a publish and of a point; a spot added to a trip. */
@RunWith(RobolectricTestRunner.class)
public class ScenicDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aSpotOrPointClosedBeforeItArrivesTakesItQuietly() throws Exception {
        Scenic spot = new Scenic();
        spot.scenic_id = "101";
        server.leftWhileItsRepliesAreDue(ScenicDetailActivity.class, new Intent().putExtra("scenic", spot), false); // the spot reached the destroyed map
        Poi point = new Poi();
        point.poi_id = "1001";
        server.leftWhileItsRepliesAreDue(PoiDetailActivity.class, new Intent().putExtra("poi", point), false); // and so did the point
    }

    /** The detail screen of spot id, once it shows text. */
    public static ScenicDetailActivity openSpot(String id, String text) throws Exception {
        Scenic spot = new Scenic();
        spot.scenic_id = id;
        return openDetail(ScenicDetailActivity.class, "scenic", spot, text);
    }

    private static <T extends Activity> T openDetail(Class<T> screen, String key, Serializable place, String text) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, place);
        T detail = Robolectric.buildActivity(screen, open).setup().get();
        ServerRule.idleUntil(() -> shows(detail, text));
        return detail;
    }

    /** The detail screen of point id, once it shows text. */
    private static PoiDetailActivity openPoint(String id, String text) throws Exception {
        Poi point = new Poi();
        point.poi_id = id;
        return openDetail(PoiDetailActivity.class, "poi", point, text);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aReviewWrittenOnTheScenicDetailIsKeptAndListed() throws Exception {
        User me = Accounts.signedIn(server, "13800000501", "secret");
        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");
        assertEquals("no review yet: no reviews part", View.GONE, detail.findViewById(R.id.scenicdetail_comment).getVisibility());

        detail.findViewById(R.id.linear_send_comment).performClick();
        PublicScenicSendCommentActivity send = follow(detail, PublicScenicSendCommentActivity.class);
        // the first choice, good, shows its check icon, the others theirs, before any change
        assertTrue(((RadioButton) send.findViewById(R.id.radio_comment_good)).getCompoundDrawables()[0] != null);
        assertTrue(((RadioButton) send.findViewById(R.id.radio_comment_mid)).getCompoundDrawables()[0] != null);
        // the stars show the scores sent when untouched (option1 and option2 start at 10, twice the stars)
        assertEquals(5f, ((RatingBar) send.findViewById(R.id.ratingbar_scenic_send)).getRating(), 0f);
        assertEquals(5f, ((RatingBar) send.findViewById(R.id.ratingbar_interest)).getRating(), 0f);
        ((RatingBar) send.findViewById(R.id.ratingbar_scenic_send)).setRating(3);
        ((RatingBar) send.findViewById(R.id.ratingbar_interest)).setRating(4);
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Quiet early in the morning, crowded at noon");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);
        ScenicDetailActivity again = openSpot("101", "西湖三面环山"); // its dials, scrolled into view: each mark's average (twice the stars) and the share found good
        again.scrollView.scrollTo(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, again.findViewById(R.id.scenicdetail_comment).getVisibility());
        assertEquals("6.0 8.0 100", dial(again, R.id.donutprogress_scenic) + " " + dial(again, R.id.donutprogress_interest) + " " + dial(again, R.id.donutprogress_good));
        again.findViewById(R.id.relative_more).performClick(); // the reviews' More: all of the spot's reviews
        Intent all = shadowOf(again).getNextStartedActivity();
        assertEquals(ScenicCommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("101", ((ScenicComment) all.getSerializableExtra("scenicComment")).scenicid);

        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(1, "101", "", 10, 1, "reviews", reviews);
        assertTrue(reviews.await(), reviews.body.contains("Quiet early in the morning"));

        detail.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity list = follow(detail, ScenicCommentListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView_scenic_comment); // the first tab's, whose reply may come after the others'
        ServerRule.idleUntil(() -> shows(rows, "Quiet early in the morning"));
        View positive = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_sceniccomment + ":1").getView();
        ServerRule.idleUntil(() -> shows(positive, "Quiet early in the morning")); // the good review under Positive too
        int listed = rows.getAdapter().getItemCount();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipe_scenic_comment);
        Screens.pull(swipe); // a pull lists the reviews again, once
        ServerRule.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(listed, rows.getAdapter().getItemCount());

        for (int i = 1; i <= 10; i++) { // ten newer reviews fill the first page (10) of the list
            java.util.Map<String, String> newer = new java.util.LinkedHashMap<>();
            newer.put("uid", me.uid);
            newer.put("post_data", "{\"scenic_id\":\"101\",\"content\":\"Later visit " + i + "\",\"reputation\":1}");
            SocialData.call(r -> CacheManager.request(newer, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        }
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> !swipe.isRefreshing() && shows(rows, "Later visit 10"));
        ServerRule.idleUntil(() -> { // a finger scrolls to the end: the next page brings the oldest
            Screens.drag(rows, 400, -30, 10);
            return shows(rows, "Quiet early in the morning");
        });
        assertEquals("the next page joins the first", listed + 10, rows.getAdapter().getItemCount());
        list.findViewById(R.id.layout_right_menu).performClick(); // a review written from the list, scrolled past its first page, tops it
        send = follow(list, PublicScenicSendCommentActivity.class);
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Walk the whole shore at dusk");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> { rows.scrollToPosition(0); return shows(rows, "Walk the whole shore"); });
    }

    @Test
    public void aNextPageOfReviewsThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        User me = Accounts.signedIn(server, "13800000509", "secret");
        for (int i = 0; i <= 10; i++) { // the oldest, then ten newer reviews that fill the first page (10)
            java.util.Map<String, String> review = new java.util.LinkedHashMap<>();
            review.put("uid", me.uid);
            review.put("post_data", "{\"scenic_id\":\"101\",\"content\":\"" + (i == 0 ? "The very first visit" : "Later visit " + i) + "\",\"reputation\":1}");
            SocialData.call(r -> CacheManager.request(review, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        }
        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity list = follow(detail, ScenicCommentListActivity.class);
        com.drarinix.zhangtu.view.pageview.PageRecyclerView rows = list.findViewById(R.id.recyclerView_scenic_comment);
        ServerRule.idleUntil(() -> shows(rows, "Later visit 10"));
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = online + "page/"; // the next page answered by a network's sign-in page at first
        try {
            ServerRule.idleUntil(() -> {
                Screens.drag(rows, 400, -30, 10);
                return rows.getState() == com.drarinix.zhangtu.view.pageview.PageState.Loading;
            });
            ServerRule.idleUntilRepliesAreIn();
            BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // then finding no server
            String unreachable = list.getString(R.string.str_net_failed);
            ServerRule.idleUntil(() -> {
                Screens.drag(rows, 400, -30, 10); // a finger scrolls to the end
                ServerRule.idleUntilRepliesAreIn();
                return unreachable.equals(Accounts.lastToast()); // the next page asked, and out of reach
            });
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        ServerRule.idleUntil(() -> { Screens.drag(rows, 400, -30, 10); return shows(rows, "The very first visit"); });
    }

    private static String dial(Activity screen, int id) {
        return ReflectionHelpers.getField(screen.findViewById(id), "text");
    }

    @Test
    public void aReviewTheServerNeverGetsLeavesItsFormOpenAndNotWaiting() throws Exception {
        Accounts.signedIn(server, "13800000509", "secret");
        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.linear_send_comment).performClick();
        server.server.stop(); // before the form opens: its tags can't come either
        SharedPreferencesUtil.getInstance().setSceniccommentTag(""); // nor were they kept from an earlier start
        PublicScenicSendCommentActivity send = follow(detail, PublicScenicSendCommentActivity.class);
        ServerRule.idleUntil(() -> send.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ShadowToast.reset();
        send.findViewById(R.id.textview_tag_add).performClick(); // an own tag all the same
        ((EditText) send.findViewById(R.id.edittext_add_tag)).setText("Foggy");
        send.findViewById(R.id.textview_tag_add_Ok).performClick();
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Lost in the fog");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> send.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertFalse(send.isFinishing() || send.selectDialog.isShowing());
        assertEquals("its own tag went along", "[Foggy]", send.requestData.tags_name.toString());
    }

    /** A user's rating: the touch that marks a bar as the user's, then the stars. */
    private static void rate(Activity screen, int barId, float stars) {
        RatingBar bar = (RatingBar) screen.findViewById(barId);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.setRating(stars);
    }

    /** The reviews of a spot, or of its point, as the review list's tab of that type asks for them. */
    private String reviewsOf(int type, String id, String point) throws Exception {
        ServerRule.Reply reviews = new ServerRule.Reply();
        PublishApi.getComments(type, id, point, 10, 1, "reviews" + type, reviews);
        return reviews.await();
    }

    @Test
    public void afterPublishingTheSpotIsReviewedWithScores() throws Exception {
        Accounts.signedIn(server, "13800000502", "secret");
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PublishFinishDialog.class)
                .putExtra("scenic_id", "101").putExtra("scenic_name", "西湖");
        PublishFinishDialog finished = Robolectric.buildActivity(PublishFinishDialog.class, shown).setup().get();
        finished.findViewById(R.id.btn_publish_comment).performClick();
        PublicScenicCommentActivity review = follow(finished, PublicScenicCommentActivity.class);
        ServerRule.idleUntil(() -> review.requestData != null); // the user's earlier review, here none
        assertEquals("the spot's name", "西湖", ((TextView) review.findViewById(R.id.toolbar_subtitle)).getText().toString());
        rate(review, R.id.ratingbar_three, 0); // a bar dragged down to no star: not sent
        review.findViewById(R.id.layout_right_menu).performClick();
        assertEquals("请为每一项打分...", Accounts.lastToast());
        for (int bar : new int[]{R.id.ratingbar_one, R.id.ratingbar_two, R.id.ratingbar_three, R.id.ratingbar_four, R.id.ratingbar_five}) {
            rate(review, bar, 4);
        }
        ((EditText) review.findViewById(R.id.edit_input)).setText("Lovely walk along the causeway");
        review.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(review::isFinishing);
        String body = reviewsOf(1, "101", "");
        assertTrue(body, body.contains("Lovely walk along the causeway"));
        for (int option = 1; option <= 5; option++) {
            assertTrue("four stars on each bar, sent doubled: " + body, body.contains("\"option" + option + "\":8.0"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-xhdpi") // a phone 720 px wide, where the review form's bars fix their own height
    public void theReviewFormsStarsShowWholeAndTakeATap() throws Exception {
        Accounts.signedIn(server, "13800000504", "secret");
        ScenicComment place = new ScenicComment();
        place.scenicid = "101";
        place.name = "西湖";
        Activity caller = Screens.caller();
        PublicScenicCommentActivity.luanch(caller, place, null);
        PublicScenicCommentActivity review = Screens.open(caller, PublicScenicCommentActivity.class);
        ServerRule.idleUntil(() -> review.requestData != null);
        RatingBar bar = (RatingBar) review.findViewById(R.id.ratingbar_one);
        Drawable stars = bar.getProgressDrawable();
        assertTrue("stars drawn", stars != null && bar.getWidth() == 5 * stars.getIntrinsicWidth());
        assertTrue("each star whole", stars.getIntrinsicHeight() <= stars.getBounds().height());
        int x = 7 * stars.getIntrinsicWidth() / 2; // the fourth star tapped in its middle
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2, 0));
        assertEquals(4f, bar.getRating(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the review's lines take their real height
    public void aLongReviewScrollsInsideItsBoxUnderAFinger() throws Exception {
        Accounts.signedIn(server, "13800000519", "secret");
        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.linear_send_comment).performClick();
        PublicScenicSendCommentActivity send = follow(detail, PublicScenicSendCommentActivity.class);
        Screens.dragsInsideItsBox((EditText) send.findViewById(R.id.edit_comment_content));
        detail.findViewById(R.id.linearlayout_oper3).performClick(); // all its reviews, under tabs
        assertTrue("the tab titles stand clear of the underline", Screens.titleClearsTheUnderline(follow(detail, ScenicCommentListActivity.class).findViewById(R.id.tab_sceniccomment)));
    }

    @Test
    public void aPointIsShownAndReviewedWithItsScore() throws Exception {
        User me = Accounts.signedIn(server, "13800000503", "secret");
        java.util.Map<String, String> spotReview = new java.util.LinkedHashMap<>(); // of the spot, not of the point
        spotReview.put("uid", me.uid);
        spotReview.put("post_data", "{\"scenic_id\":\"101\",\"content\":\"Too crowded at noon\",\"reputation\":3}");
        SocialData.call(r -> CacheManager.request(spotReview, BaseApi.apiBaseUrl + "publish/addcomment", "review", r));
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication()); // the cards on the way need the phone's fix
        ServerRule.idleUntil(() -> LocationHelper.getInstance().getLastLocation() != null);
        PoiDetailActivity detail = openPoint("1001", "断桥残雪");
        ServerRule.idleUntil(() -> shows(detail, "1.8公里")); // the nearest point on the way, 苏堤春晓
        assertTrue(shows(detail, "西湖十景之一，冬日雪后最美。")); // its introduction
        detail.findViewById(R.id.linearlayout_fav).performClick(); // kept: its star lights
        assertTrue(detail.findViewById(R.id.imageview_fav).isSelected());
        detail.findViewById(R.id.linearlayout_like).performClick(); // liked: its heart lights
        assertTrue(detail.findViewById(R.id.imageview_like).isSelected());
        detail.findViewById(R.id.linear_send_comment).performClick(); // its review button reviews the point
        assertEquals("1001", ((ScenicComment) follow(detail, PublicScenicSendCommentActivity.class).getIntent().getSerializableExtra("scenicComment")).poiid);

        ScenicComment place = new ScenicComment();
        place.scenicid = "101";
        place.poiid = "1001";
        place.name = "断桥残雪";
        PublicPoiCommentActivity.luanch(detail, place, null);
        PublicPoiCommentActivity review = follow(detail, PublicPoiCommentActivity.class);
        assertEquals("the point named above the form", "断桥残雪", ((TextView) review.findViewById(R.id.toolbar_subtitle)).getText().toString());
        ServerRule.idleUntil(() -> review.requestData != null);
        File photo = File.createTempFile("snow", ".jpg");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.install(photo, 0, 0);
        GridView pictures = (GridView) review.findViewById(R.id.gridlayout_pics);
        pictures.getAdapter().getView(0, null, pictures).performClick(); // a photo added, then replaced
        PhotoPickTest.pickTheGallerysPhoto(review);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.sd_editpic).performClick();
        PhotoPickTest.pickTheGallerysPhoto(review, true);
        assertEquals("the photo and the add entry", 2, pictures.getAdapter().getCount());
        review.findViewById(R.id.layout_right_menu).performClick(); // sent before a star is given
        assertEquals("请打分...", Accounts.lastToast());
        rate(review, R.id.ratingbar_score, 5);
        EditText box = (EditText) review.findViewById(R.id.edit_input);
        box.setText("Best seen after the snow");
        pressKeyboardAction(box); // the box's Send key, which an input method shows for it, publishes
        assertEquals("no line break typed in", "Best seen after the snow", box.getText().toString());
        ServerRule.idleUntil(review::isFinishing);
        String body = reviewsOf(0, "101", "1001");
        assertTrue(body, body.contains("Best seen after the snow"));
        assertTrue("five stars, sent doubled: " + body, body.contains("\"comment_totalscore\":\"10\""));
        server.leftWhileItsRepliesAreDue(PublicPoiCommentActivity.class, new Intent().putExtra("scenicComment", place), false); // opened again and left: the review came to the closed form, which crashed on it

        detail.findViewById(R.id.linearlayout_oper2).performClick(); // the point's reviews
        ScenicCommentListActivity list = follow(detail, ScenicCommentListActivity.class);
        ServerRule.idleUntil(() -> shows(list, "Best seen after the snow"));
        assertFalse("the spot's own review is not the point's", shows(list, "Too crowded at noon"));
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山"); // its totals count its points' reviews, as its list shows them
        assertEquals("好评(1)", ((TextView) spot.findViewById(R.id.textview_good)).getText().toString());
        assertEquals("中评(0)", ((TextView) spot.findViewById(R.id.textview_mid)).getText().toString());
        // the second dial averages the forms' second bar, Fun (option2), and is named so
        assertEquals("趣味", ReflectionHelpers.getField(spot.findViewById(R.id.donutprogress_interest), "innerBottomText"));
    }

    @Test
    public void theSmallMapAndTheToolbarButtonOfASpotAndOfAPointLeadToNavigationThere() throws Exception {
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        assertEquals("地址：浙江省杭州市西湖区龙井路1号", ((TextView) spot.findViewById(R.id.toolbar_subtitle)).getText().toString());
        assertEquals("the spots around it", View.VISIBLE, spot.findViewById(R.id.scenicdetail_recommend).getVisibility());
        spot.findViewById(R.id.imageview_map_replace).performClick();
        LatLngName lake = navigationTo(spot, PoiNavigationActivity.class, "西湖");
        assertEquals(120.17, lake.bound.e, 1e-9); // the spot's bounds decide between a walk and a drive
        assertEquals(30.246, lake.lat, 1e-9);
        rightAction(spot, R.id.toobar_title).performClick();
        navigationTo(spot, PoiNavigationActivity.class, "西湖");
        spot.findViewById(R.id.scenicdetail_recommend).findViewById(R.id.poi_recommend_one).performClick(); // the nearest spot around it
        ServerRule.idleUntil(() -> shows(spot, "灵隐寺始建于东晋"));

        PoiDetailActivity point = openPoint("1001", "断桥残雪");
        assertEquals("地址：西湖", ((TextView) point.findViewById(R.id.toolbar_subtitle)).getText().toString()); // its spot
        assertFalse("the loading spinner is gone", ShadowDialog.getLatestDialog().isShowing());
        Accounts.signedIn(server, "13800000603", "secret");
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        Poi other = new Poi();
        other.poi_id = "1002";
        PoiDetailActivity unreached = Robolectric.buildActivity(PoiDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi", other)).setup().get();
        ServerRule.idleUntil(() -> point.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        unreached.findViewById(R.id.linearlayout_share).performClick(); // nothing to share, like, review or add to a trip yet
        unreached.findViewById(R.id.linearlayout_like).performClick();
        unreached.findViewById(R.id.linear_send_comment).performClick(); // the review form had no spot or point
        unreached.findViewById(R.id.textview_addtrip).performClick(); // nor the trip list's add, which the server refused
        assertEquals(null, shadowOf(unreached).getNextStartedActivity());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        point.findViewById(R.id.imageview_map_replace).performClick();
        assertEquals(30.258, navigationTo(point, PoiNavigationActivity.class, "断桥残雪").lat, 1e-9);
        rightAction(point, R.id.toolbar).performClick();
        navigationTo(point, PoiNavigationActivity.class, "断桥残雪");
        // a point fills three of the four operations; the fourth is not shown empty
        assertEquals(View.VISIBLE, point.findViewById(R.id.linearlayout_oper3).getVisibility());
        assertFalse(point.findViewById(R.id.linearlayout_oper4).isShown());
        assertEquals("点评", ((TextView) point.findViewById(R.id.textview_oper2)).getText().toString());
        point.findViewById(R.id.linearlayout_oper3).performClick(); // the point's introduction
        WebActivity intro = follow(point, WebActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) intro.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("西湖十景之一"));
        point.findViewById(R.id.poi_recommend_one).performClick(); // the nearest point on the way
        ServerRule.idleUntil(() -> shows(point, "苏轼主持修筑的长堤"));
    }

    /** The right action of a screen's toolbar: shown, with an icon. */
    static View rightAction(Activity screen, int toolbarId) {
        View toolbar = screen.findViewById(toolbarId);
        assertTrue(toolbar.findViewById(R.id.layout_right_menu).isShown());
        assertTrue(((ImageView) toolbar.findViewById(R.id.image_right_menu)).getDrawable() != null);
        return toolbar.findViewById(R.id.layout_right_menu);
    }

    /** The place that from asked the navigation screen for, checked by its name. */
    static LatLngName navigationTo(Activity from, Class<? extends Activity> screen, String name) {
        Intent navi = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), navi.getComponent().getClassName());
        LatLngName place = navi.getParcelableExtra(":SCENIC");
        assertEquals(name, place.name);
        return place;
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi") // a narrow phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the label takes its real width
    public void theAddToTripButtonShowsItsWholeLabelOnANarrowPhone() throws Exception {
        TextView add = openSpot("101", "西湖三面环山").findViewById(R.id.textview_addtrip);
        assertTrue("no line cut off", add.getLayout().getHeight() <= add.getHeight() - add.getCompoundPaddingTop() - add.getCompoundPaddingBottom());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aLongAddressShowsOnOneLineUnderTheSpotsName() throws Exception {
        ((List<Map<String, Object>>) server.data().get("scenics")).get(0).put("scenic_addr",
                "浙江省杭州市西湖区龙井路一号西湖风景名胜区管理委员会游客服务中心南门旁边的停车场入口往北走两百米再向东转即到湖滨公园的第三个码头");
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        TextView name = spot.findViewById(R.id.toolbar_title);
        ServerRule.idleUntil(() -> name.getText().toString().equals("西湖"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out
        // what the spot's head shows for a spot without pictures, under its white name
        assertTrue("the white name reads on it", Screens.contrastOn(spot.getDrawable(R.drawable.scenic_no_pictures), ((TextView) spot.findViewById(R.id.textview_scenic_name)).getCurrentTextColor()) >= 3);
        TextView address = spot.findViewById(R.id.toolbar_subtitle);
        assertTrue("the name whole at the bar's top", name.getTop() >= 0);
        assertTrue("no line of the address cut off", address.getLayout().getHeight() <= address.getHeight() - address.getCompoundPaddingTop() - address.getCompoundPaddingBottom());
    }

    @Test
    public void theSpotsBarSitsBelowTheStatusBarThatItsPictureRunsUnder() throws Exception {
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        int statusBar = spot.getResources().getDimensionPixelSize(spot.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        View window = spot.getWindow().getDecorView();
        window.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, statusBar, 0, 0)).build()); // as a phone's status bar
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        spot.findViewById(R.id.image_left_menu).getLocationInWindow(at);
        assertTrue("the back arrow below the status bar", at[1] >= statusBar);
        spot.findViewById(R.id.secnicdetail_headpic).getLocationInWindow(at);
        assertEquals("the picture from the top edge", 0, at[1]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpotsAddressAndFooterWordsAreWholeInLargeText() throws Exception {
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        TextView address = spot.findViewById(R.id.toolbar_subtitle);
        ServerRule.idleUntil(() -> address.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out
        assertTrue("the address's line not cut at its foot", address.getLayout().getHeight() <= address.getHeight() - address.getCompoundPaddingTop() - address.getCompoundPaddingBottom());
        for (int id : new int[]{R.id.textview_fav, R.id.textview_like, R.id.textview_share, R.id.textview_addtrip}) {
            TextView word = spot.findViewById(id);
            assertTrue(word.getText() + " on one line in the footer", Screens.wholeInItsRow(word));
        }
    }

    @Test
    public void theSpotIsAddedToATripFromItsDetail() throws Exception {
        User me = Accounts.signedIn(server, "13800000504", "secret");
        ServerRule.Reply trip = new ServerRule.Reply();
        BaseApi.addTrip(me.uid, "{\"trip_name\":\"Spring walk\",\"join_check\":0}", "trip", trip);
        String tripId = new JsonParser().parse(trip.await()).getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();

        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");
        detail.findViewById(R.id.textview_addtrip).performClick();
        SelectTripActivity select = follow(detail, SelectTripActivity.class);
        RecyclerView trips = (RecyclerView) select.findViewById(R.id.recyclerview_trip);
        ServerRule.idleUntil(() -> trips.findViewHolderForAdapterPosition(0) != null && shows(trips, "Spring walk"));
        assertTrue("made this year", shows(trips, java.time.Year.now() + "年"));
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_cancel).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("Cancel adds nothing", select.isFinishing());
        // a trip made from this screen reloads its list, the new one on top: picked, it is marked
        select.findViewById(R.id.toolbar).findViewById(R.id.layout_right_menu).performClick();
        com.drarinix.zhangtu.activity.trip.TripNewActivity form = follow(select, com.drarinix.zhangtu.activity.trip.TripNewActivity.class);
        ((EditText) form.findViewById(R.id.trip_item_name)).setText("Autumn walk");
        for (int row : new int[]{R.id.item_time_begin, R.id.item_time_end}) {
            form.findViewById(row).performClick();
            ((com.prolificinteractive.materialcalendarview.MaterialCalendarView) ShadowDialog.getLatestDialog().findViewById(R.id.calendarView))
                    .setSelectedDate(java.util.Calendar.getInstance());
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok).performClick();
        }
        form.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> trips.findViewHolderForAdapterPosition(1) != null && shows(trips, "Autumn walk"));
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item_publish_trip_list_select).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_cancel).performClick();
        trips.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("only the chosen trip is marked", View.INVISIBLE,
                trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item_publish_trip_list_select).getVisibility());
        ServerRule.idleUntil(() -> {
            ServerRule.Reply places = new ServerRule.Reply();
            TripApi.getDestination(tripId, me.uid, "places", places);
            return places.await().contains("西湖");
        });
        ServerRule.idleUntil(select::isFinishing); // once added, the trip list closes
    }

    @Test
    public void aPlaceWithAPercentSignInItsNameIsOfferedToATripUnderItsOwnName() throws Exception {
        User me = Accounts.signedIn(server, "13800000591", "secret");
        ServerRule.Reply trip = new ServerRule.Reply();
        BaseApi.addTrip(me.uid, "{\"trip_name\":\"Spring walk\",\"join_check\":0}", "trip", trip);
        String tripId = new JsonParser().parse(trip.await()).getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
        AddPoi cafe = new AddPoi();
        cafe.uid = me.uid;
        cafe.poi_name = "100%咖啡";
        cafe.latitude = "30.2590";
        cafe.longitude = "120.1490";
        cafe.tag_id = "1";
        ServerRule.Reply added = new ServerRule.Reply();
        PublishApi.addPoi(cafe, "addpoi", added);
        String poiId = new JsonParser().parse(added.await()).getAsJsonObject().getAsJsonObject("data").get("poi_id").getAsString();

        PoiDetailActivity detail = openPoint(poiId, "100%咖啡");
        detail.findViewById(R.id.textview_addtrip).performClick();
        SelectTripActivity select = follow(detail, SelectTripActivity.class);
        RecyclerView trips = (RecyclerView) select.findViewById(R.id.recyclerview_trip);
        ServerRule.idleUntil(() -> trips.findViewHolderForAdapterPosition(0) != null && shows(trips, "Spring walk"));
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView question = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_message);
        assertEquals("确认将100%咖啡添加到行程Spring walk中?", question.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick(); // added as a point, not a spot
        ServerRule.idleUntil(() -> SocialData.call(r -> TripApi.getDestination(tripId, me.uid, "places", r)).contains("100%咖啡"));
        detail.findViewById(R.id.textview_addtrip).performClick(); // the trip list opened again is closed by its arrow
        SelectTripActivity again = follow(detail, SelectTripActivity.class);
        RecyclerView listed = (RecyclerView) again.findViewById(R.id.recyclerview_trip);
        ServerRule.idleUntil(() -> listed.findViewHolderForAdapterPosition(0) != null);
        listed.findViewHolderForAdapterPosition(0).itemView.performClick(); // the same trip again: the server refuses it
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> "添加失败！".equals(Accounts.lastToast()));
        assertFalse(again.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of the server's reach: it says so, its spinner stops and it stays open
        listed.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> again.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(again.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        again.findViewById(R.id.toolbar).findViewById(R.id.layout_left_menu).performClick();
        assertTrue(again.isFinishing());
        ShadowToast.reset();
        detail.findViewById(R.id.textview_addtrip).performClick(); // the list asked for out of reach: it says so and its spinner stops
        SelectTripActivity third = follow(detail, SelectTripActivity.class);
        ServerRule.idleUntil(() -> third.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean likedOnServer(String itemId, String username) throws Exception {
        ServerRule.Reply likers = new ServerRule.Reply();
        TripApi.getRecordOrTripLikeList(itemId, 1, 1, "likers", likers);
        return likers.await().contains(username);
    }

    @Test
    public void aSpotOpenedBeforeThePhoneHasAFixStillShowsItsNameAndPictures() throws Exception {
        ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null); // no screen has located the phone yet
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        assertEquals("西湖", ((TextView) spot.findViewById(R.id.textview_scenic_name)).getText().toString());
        assertTrue(((ViewPager) spot.findViewById(R.id.autoscrollviewpager_ad)).getAdapter().getCount() > 0);
        assertEquals("", ((TextView) spot.findViewById(R.id.textview_scenic_distanse)).getText().toString()); // no distance without a fix
        assertEquals("断桥残雪", ((TextView) spot.findViewById(R.id.poi_recommend_one).findViewById(R.id.textview_name)).getText().toString()); // its points' cards too
        com.facebook.drawee.view.SimpleDraweeView card = spot.findViewById(R.id.poi_recommend_one).findViewById(R.id.draweeview_bk);
        int[] asked = Screens.askedSize(card);
        assertEquals("the card's picture in the shape asked of the server", (float) asked[0] / asked[1], (float) card.getWidth() / card.getHeight(), 0.05f);
    }

    @Test
    public void scrollingTheSpotUpHidesItsFooter() throws Exception {
        ScenicDetailActivity spot = openSpot("101", "西湖三面环山");
        View scroll = spot.findViewById(R.id.scrollview_scenicdetail);
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        scroll.scrollTo(0, 300);
        scroll.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(View.GONE, spot.findViewById(R.id.scenicdetail_footerbar).getVisibility());
    }

    @Test
    public void theSpotIsLikedUnlikedAndSharedFromItsDetail() throws Exception {
        User me = Accounts.signedIn(server, "13800000505", "secret");
        ScenicDetailActivity detail = openSpot("101", "西湖三面环山");

        detail.findViewById(R.id.linearlayout_like).performClick();
        assertTrue(detail.findViewById(R.id.imageview_like).isSelected());
        ServerRule.idleUntil(() -> likedOnServer("101", me.username));
        assertTrue("opened again, still liked", openSpot("101", "西湖三面环山").findViewById(R.id.imageview_like).isSelected());
        detail.findViewById(R.id.linearlayout_like).performClick();
        assertFalse(detail.findViewById(R.id.imageview_like).isSelected());
        ServerRule.idleUntil(() -> !likedOnServer("101", me.username));

        detail.findViewById(R.id.linearlayout_share).performClick();
        ShareActivity sheet = follow(detail, ShareActivity.class);
        Intent share = sheet.getIntent();
        assertEquals("101", share.getStringExtra("itemid"));
        assertEquals(1, share.getIntExtra("item_type", 0));
        assertTrue(share.getStringExtra("shareContent").contains("西湖"));
        sheet.findViewById(R.id.image_share_qq).performClick(); // QQ is not on the phone: it says so
        assertEquals(sheet.getString(R.string.str_third_platform_empty), Accounts.lastToast());
    }

    @Test
    public void aReviewNeedsTwelveCharactersAndTakesAPickedPhotoAndAnOwnTagAlong() throws Exception {
        File photo = File.createTempFile("temple", ".jpg");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.install(photo, 0, 0);
        Accounts.signedIn(server, "13800000506", "secret");
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync keeps the review tags, which the page then offers
        ServerRule.idleUntil(() -> !SharedPreferencesUtil.getInstance().getSceniccommentTag().isEmpty());
        ScenicComment spot = new ScenicComment();
        spot.scenicid = "102";
        spot.poiid = "";
        spot.name = "灵隐寺";
        PublicScenicSendCommentActivity send = Robolectric.buildActivity(PublicScenicSendCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicScenicSendCommentActivity.class).putExtra("scenicComment", spot)).setup().get();
        assertTrue("the review's Publish shows", send.findViewById(R.id.layout_right_menu).isShown());
        assertEquals("灵隐寺", ((TextView) send.findViewById(R.id.toolbar_subtitle)).getText().toString());
        send.findViewById(R.id.layout_right_menu).performClick();
        assertEquals("请输入评论内容...", Accounts.lastToast());
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Calm halls");
        pressKeyboardAction((EditText) send.findViewById(R.id.edittext_expenses)); // the cost field's Send key
        assertEquals("点评内容不低于12个字符...", Accounts.lastToast());
        assertFalse(send.isFinishing());

        GridView pictures = (GridView) send.findViewById(R.id.gridlayout_pics);
        pictures.getAdapter().getView(0, null, pictures).performClick(); // the add entry
        PhotoPickTest.pickTheGallerysPhoto(send);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.img_del_editpic).performClick();
        assertEquals(1, pictures.getAdapter().getCount()); // a deleted photo is not sent
        pictures.getAdapter().getView(0, null, pictures).performClick();
        PhotoPickTest.pickTheGallerysPhoto(send);
        assertEquals(2, pictures.getAdapter().getCount()); // the photo and the add entry
        View cell = pictures.getAdapter().getView(0, null, pictures);
        assertEquals("delete is offered on a long press", View.GONE, cell.findViewById(R.id.img_del_editpic).getVisibility());
        cell.findViewById(R.id.sd_editpic).performLongClick();
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_del_editpic).getVisibility());
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.sd_editpic).performClick(); // to replace it
        Intent pick = shadowOf(send).getNextStartedActivity();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        picker.findViewById(R.id.layout_left_menu).performClick(); // the picker left without a choice: the photo stays
        assertTrue(picker.isFinishing());
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ViewGroup tags = (ViewGroup) send.findViewById(R.id.flowlayout_tags);
        ServerRule.idleUntil(() -> tags.getChildCount() > 0); // the server's review tags
        send.findViewById(R.id.textview_tag_add).performClick();
        assertTrue("its box shows", send.findViewById(R.id.edittext_add_tag).isShown());
        send.findViewById(R.id.textview_tag_add_Ok).performClick();
        assertEquals("请输入自定义标签...", Accounts.lastToast());
        assertEquals("its warning icon", R.drawable.icon_toast_warning, Accounts.lastToastIcon());
        ((EditText) send.findViewById(R.id.edittext_add_tag)).setText("古树");
        send.findViewById(R.id.textview_tag_add_Ok).performClick();
        assertTrue(shows(tags, "古树"));
        assertTrue("an own tag starts chosen", Screens.withText(tags, "古树").isSelected());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the tags show in full", Screens.withText(tags, "古树").getBottom() <= tags.getHeight());
        send.findViewById(R.id.textview_tag_add).performClick();
        ((EditText) send.findViewById(R.id.edittext_add_tag)).setText("安静");
        send.findViewById(R.id.textview_tag_add_Ok).performClick();
        Screens.withText(tags, "安静").performClick(); // taken back again: the other own tag stays
        send.findViewById(R.id.layout_right_menu).performClick(); // refused again (still too short)

        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Calm halls under old camphor trees");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);
        String body = reviewsOf(1, "102", "");
        assertTrue(body, body.contains("Calm halls under old camphor trees") && body.contains("pic_id") && !body.contains("安静"));
        assertEquals(body, 1, body.split("\"tag_name\":\"古树\"", -1).length - 1);
        assertEquals(body, 1, body.split("pic_id", -1).length - 1);
        View shown = usefulOf(openSpot("102", "Calm halls under"), "Calm halls under").findViewById(R.id.draweeview_comment_pic1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the review's photo is square, as its row keeps it", shown.getWidth(), shown.getHeight());
        assertEquals("the review's photo at the size asked of the server", Screens.askedSize((SimpleDraweeView) shown)[0], shown.getWidth());
    }

    private static View usefulOf(Activity screen, String text) {
        View review = Screens.withText(Screens.root(screen), text);
        while (!(review instanceof ScenicCommentItemView)) {
            review = (View) review.getParent();
        }
        return review;
    }

    @Test
    public void anotherUsersReviewOnTheSpotIsMarkedUsefulTheServerCountsItAndItStaysAmongTheUsefulOnes() throws Exception {
        User fan = Accounts.register(server, "13800000510", "secret");
        review(fan, "Rent a bike and ride the Su causeway at dawn");
        SharedPreferencesUtil.getInstance().clearUserJson();
        ScenicDetailActivity seen = openSpot("101", "Rent a bike");
        View guests = usefulOf(seen, "Rent a bike");
        guests.findViewById(R.id.linear_comment_used).performClick(); // a guest is sent to the login, and the count stays
        assertEquals(LoginActivity.class.getName(), shadowOf(seen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("有用", ((TextView) guests.findViewById(R.id.textview_comment_used)).getText().toString());

        Accounts.signedIn(server, "13800000511", "secret");
        ScenicDetailActivity detail = openSpot("101", "Rent a bike");
        View review = usefulOf(detail, "Rent a bike");
        review.findViewById(R.id.linear_comment_used).performClick();
        assertEquals("有用(1)", ((TextView) review.findViewById(R.id.textview_comment_used)).getText().toString());
        ServerRule.idleUntil(() -> reviewsOf(1, "101", "").contains("\"comment_like\":1"));
        for (String text : new String[]{"Busy at the bridge", "Windy on the causeway", "Rainy but calm"}) {
            review(fan, text); // newer reviews, none marked useful
        }
        ScenicDetailActivity again = openSpot("101", "Rainy but calm");
        assertTrue("the useful review stays among the page's useful ones", shows(again, "Rent a bike"));
        assertTrue("marked as the user's", usefulOf(again, "Rent a bike").findViewById(R.id.imageview_comment_used).isSelected());
    }

    private static void review(User writer, String text) throws Exception {
        ServerRule.Reply written = new ServerRule.Reply();
        PublishApi.addPoiComment(writer.uid, "{\"scenic_id\":\"101\",\"poi_id\":\"\",\"content\":\"" + text + "\"}",
                new HashMap<String, File>(), "review", written);
        written.await();
    }

    /** A record of four pictures at the spot and the bridge, then the spot's page: five pictures in its grid. */
    private ScenicDetailActivity spotWithARecordsPictures(User me, byte[] p) throws Exception {
        server.server.backend().addRecord(me.uid, "{\"content\":\"At the bridge\",\"scenic_id\":\"101\",\"poi_id\":\"1001\"}", p, p, p, p);
        // the record's pictures, then the place's own, as its gallery (the section's "more") lists them
        return openSpot("101", "西湖三面环山");
    }

    private static byte[] aJpeg() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void aPictureUploadedAtTheSpotShowsAmongItsPictures() throws Exception {
        User me = Accounts.signedIn(server, "13800000573", "secret");
        byte[] p = aJpeg();
        ScenicDetailActivity spot = spotWithARecordsPictures(me, p);
        GridView grid = spot.findViewById(R.id.gridview_pics);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("both rows in view", 5, grid.getChildCount());
        assertEquals("上传本景区图片", ((TextView) spot.findViewById(R.id.textview_pic_add)).getText().toString());
        PoiDetailActivity point = openPoint("1001", "断桥残雪");
        assertEquals("断桥残雪", ((TextView) point.findViewById(R.id.textview_scenic_name)).getText().toString()); // the header names the point
        assertEquals(5, ((GridView) point.findViewById(R.id.gridview_pics)).getAdapter().getCount());
        assertEquals("上传本景点图片", ((TextView) point.findViewById(R.id.textview_pic_add)).getText().toString());
        server.server.backend().addRecord(me.uid, "{\"content\":\"Again\",\"scenic_id\":\"101\",\"poi_id\":\"1001\"}", p, p, p, p, p);
        GridView nine = openSpot("101", "西湖三面环山").findViewById(R.id.gridview_pics);
        assertEquals("nine at most", 9, nine.getAdapter().getCount());
        assertEquals("in three rows of three", nine.getChildAt(0).getLeft(), nine.getChildAt(3).getLeft());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSpotsPicturesAreAsFarApartAcrossAsDown() throws Exception {
        GridView grid = spotWithARecordsPictures(Accounts.signedIn(server, "13800000574", "secret"), aJpeg()).findViewById(R.id.gridview_pics);
        View first = grid.getChildAt(0), second = grid.getChildAt(1), below = grid.getChildAt(3);
        int across = second.getLeft() - (first.getRight() - first.getPaddingRight()); // the picture's own gap on its right, then the next
        assertEquals("the gap between columns is the gap between rows", below.getTop() - first.getBottom(), across);
    }

    @Test
    @Config(qualifiers = "h2000dp") // every part of the spot's page in view
    @SuppressWarnings("unchecked")
    public void aSpotsPicturesAndRecommendedPointsOpenTheirPages() throws Exception {
        Accounts.signedIn(server, "13800000512", "secret");
        List<Map<String, Object>> pois = (List<Map<String, Object>>) server.data().get("pois");
        Map<String, Object> fourth = new HashMap<>(pois.get(0)); // a fourth point of 西湖: the cards' second row shows
        fourth.put("poi_id", "1009");
        fourth.put("poi_name", "三潭印月");
        pois.add(fourth);
        LocationHelper.getInstance().start(RuntimeEnvironment.getApplication()); // the cards show distances from the phone's fix
        ServerRule.idleUntil(() -> LocationHelper.getInstance().getLastLocation() != null);
        ScenicDetailActivity detail = openSpot("101", "断桥残雪");
        assertEquals("西湖", ((TextView) detail.findViewById(R.id.textview_scenic_name)).getText().toString()); // the header names the spot
        ViewPager header = detail.findViewById(R.id.autoscrollviewpager_ad);
        assertEquals("its picture fills the header", header.getHeight(), header.getChildAt(0).findViewById(R.id.draweeview_scenic_name).getHeight());
        assertEquals("1126km", ((TextView) detail.findViewById(R.id.textview_scenic_distanse)).getText().toString()); // and its distance from the phone
        detail.findViewById(R.id.textview_desc_more).performClick(); // the introduction's More shows it whole
        assertEquals("景区介绍", shadowOf(detail).getNextStartedActivity().getStringExtra(":title"));

        detail.findViewById(R.id.linearlayout_more).performClick();
        assertEquals("101", ((Scenic) follow(detail, GalleryActivity.class).getIntent().getSerializableExtra(":scenic")).scenic_id);
        detail.findViewById(R.id.linearlayout_pics).performClick(); // add a picture of the spot: publish from here
        assertEquals(PublishActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.poi_recommend_one).performClick();
        assertEquals("1001", ((Poi) shadowOf(detail).getNextStartedActivity().getSerializableExtra("poi")).poi_id);
        detail.findViewById(R.id.poi_recommend_two).performClick(); // and the second card its own point
        assertEquals(((TextView) detail.findViewById(R.id.poi_recommend_two).findViewById(R.id.textview_name)).getText().toString(),
                ((Poi) shadowOf(detail).getNextStartedActivity().getSerializableExtra("poi")).poi_name);
        assertEquals("三潭印月", ((TextView) detail.findViewById(R.id.poi_recommend_four).findViewById(R.id.textview_name)).getText().toString());
        assertTrue(detail.findViewById(R.id.poi_recommend_four).isShown());
        assertEquals("其他4个游玩景点", ((TextView) detail.findViewById(R.id.textview_more)).getText().toString());
        detail.findViewById(R.id.textview_more).performClick();
        assertEquals(ScenicPoiListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.linearlayout_oper1).performClick(); // the operations row: its points, its introduction
        assertEquals(ScenicPoiListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("介绍", ((TextView) detail.findViewById(R.id.textview_oper4)).getText().toString());
        detail.findViewById(R.id.linearlayout_oper4).performClick();
        assertEquals("景区介绍", shadowOf(detail).getNextStartedActivity().getStringExtra(":title"));
        ((List<Map<String, Object>>) server.data().get("scenics")).get(1).put("scenic_desc", ""); // 灵隐寺 with no introduction: no such section
        assertFalse(openSpot("102", "灵隐寺").findViewById(R.id.scenicdetail_introduce).isShown());
    }

    @Test
    public void aReviewWrittenWhileOtherReviewListsAreOpenLeavesNoneLoading() throws Exception {
        Accounts.signedIn(server, "13800000531", "secret");
        PoiDetailActivity bridge = openPoint("1001", "断桥残雪");
        bridge.findViewById(R.id.linearlayout_oper2).performClick(); // a point's reviews, then a reviewer's page, a record, another spot
        SwipeRefreshLayout point = (SwipeRefreshLayout) follow(bridge, ScenicCommentListActivity.class).findViewById(R.id.swipe_scenic_comment);
        ServerRule.idleUntil(() -> !point.isRefreshing());
        ScenicDetailActivity palace = openSpot("201", "故宫是世界上");
        palace.findViewById(R.id.linearlayout_oper3).performClick(); // and so on to the point's own spot
        SwipeRefreshLayout other = (SwipeRefreshLayout) follow(palace, ScenicCommentListActivity.class).findViewById(R.id.swipe_scenic_comment);
        ServerRule.idleUntil(() -> !other.isRefreshing());
        ScenicDetailActivity lake = openSpot("101", "西湖三面环山");
        lake.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity same = follow(lake, ScenicCommentListActivity.class);
        ServerRule.idleUntilRepliesAreIn();
        lake = openSpot("101", "西湖三面环山"); // the same spot reached again over its own list
        lake.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity above = follow(lake, ScenicCommentListActivity.class);
        above.findViewById(R.id.layout_right_menu).performClick(); // write a review
        PublicScenicSendCommentActivity send = follow(above, PublicScenicSendCommentActivity.class);
        ((EditText) send.findViewById(R.id.edit_comment_content)).setText("Walk the whole shore at dusk");
        send.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(send::isFinishing);
        ServerRule.idleUntil(() -> shows(above, "Walk the whole shore"));
        ServerRule.idleUntilRepliesAreIn(); // every list's reply
        assertFalse("the other spot's list, back in front, is not left loading", other.isRefreshing());
        assertFalse("nor the point's list", point.isRefreshing());
        assertFalse("nor the same spot's list beneath", ((SwipeRefreshLayout) same.findViewById(R.id.swipe_scenic_comment)).isRefreshing());
        assertTrue("which lists it too", shows(same, "Walk the whole shore"));
    }

    @Test
    public void aReviewTabPulledAndLeftBeforeItsReplyIsNotLeftLoadingWhenShownAgain() throws Exception {
        ScenicDetailActivity lake = openSpot("101", "西湖三面环山");
        lake.findViewById(R.id.linearlayout_oper3).performClick();
        ScenicCommentListActivity list = follow(lake, ScenicCommentListActivity.class);
        SwipeRefreshLayout all = (SwipeRefreshLayout) list.findViewById(R.id.swipe_scenic_comment);
        ViewPager tabs = (ViewPager) list.findViewById(R.id.viewpager_sceniccomment);
        ServerRule.idleUntilRepliesAreIn();
        synchronized (server.server.backend()) { // pulled, then another tab chosen while the reply is due
            Screens.pull(all);
            assertTrue(all.isRefreshing());
            tabs.setCurrentItem(1);
        }
        ServerRule.idleUntilRepliesAreIn();
        tabs.setCurrentItem(0);
        assertFalse("the first tab, shown again, still spins", all.isRefreshing());
    }
}
