package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordActionsTest;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.fragment.trip.TripSearchFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.ItemTripSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import android.view.MotionEvent;

/** The page of one trip (TripRecordListActivity): its header, records, filter, settings and joining. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the trip's header alone fills a small screen
public class TripRecordListTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /** The trip page, opened as a trip list opens it, once its header and records show. */
    private static TripRecordListActivity open(String tripId, String shown) throws Exception {
        Trip trip = new Trip();
        trip.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class,
                new Intent().putExtra("trip", trip)).setup().get();
        FloatPopMenu menu = (FloatPopMenu) page.findViewById(R.id.float_menu);
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), shown) != null && menu.getChildCount() > 1); // the menu's items come with the trip ("0 个目的地" shows before it)
        return page;
    }

    private static String started(Activity from, int rowId) {
        root(from).findViewById(rowId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertNotNull(next.getSerializableExtra("trip"));
        return next.getComponent().getShortClassName();
    }

    @Test
    public void thePageShowsTheTripWithItsRecordsAndItsHeaderLeadsOn() throws Exception {
        User owner = TripUsers.logIn(server, "13800000501", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        String recordId = TripUsers.record(owner, tripId, "Boats at dawn");
        TripRecordListActivity page = open(tripId, "Boats at dawn");
        assertNotNull(TripUsers.withText(root(page), "Lake tour"));
        assertNotNull(TripUsers.withText(root(page), "0 个目的地"));
        assertNotNull("the list's end is marked", TripUsers.withText(root(page), "没有更多了"));

        assertEquals(".activity.trip.TripMemberManagerActivity", started(page, R.id.item_trip_details_header_member));
        assertEquals(".activity.trip.TripPoiListActivity", started(page, R.id.item_trip_details_header_poi));
        assertEquals(".activity.trip.TripQrcodeActivity", started(page, R.id.item_trip_details_header_qrcode));
        assertEquals(".activity.trip.TripDescActivity", started(page, R.id.item_trip_details_header_desc));
        root(page).findViewById(R.id.txt_cover).performClick(); // no cover yet: its creator is offered one
        assertEquals(tripId, shadowOf(page).getNextStartedActivity().getStringExtra("trip_id"));

        FloatPopMenu menu = (FloatPopMenu) page.findViewById(R.id.float_menu); // shares the trip as loaded
        menu.getChildAt(0).performClick();
        menu.getChildAt(1).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals("推荐：Lake tour-by Ann", share.getStringExtra("shareContent"));
        assertTrue(share.getStringExtra("targetUrl").endsWith("page/trip/" + tripId));
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick(); // likes the trip
        assertTrue(menu.getChildAt(2).isSelected());

        Screens.inRow(root(page), "Boats at dawn", R.id.layout_share).performClick(); // a record of the trip shared from its row
        RecordActionsTest.shareToWeChat(Screens.open(page, ShareActivity.class));
        ServerRule.idleUntil(() -> "1".equals(((TextView) Screens.inRow(root(page), "Boats at dawn", R.id.textView_share)).getText().toString()));
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, new Intent().putExtra("recordid", recordId)).setup().get(); // the record's own page likes it
        ServerRule.idleUntil(() -> TripUsers.withText(root(detail), "Boats at dawn") != null);
        FloatPopMenu detailMenu = (FloatPopMenu) detail.findViewById(R.id.float_menu);
        detailMenu.getChildAt(0).performClick();
        detailMenu.getChildAt(2).performClick();
        ServerRule.idleUntil(() -> "1".equals(((TextView) Screens.inRow(root(page), "Boats at dawn", R.id.textView_like)).getText().toString()));
    }

    @Test
    public void theHeadersPlaceCountFollowsASpotAddedAndRemovedInTheTripsPlaceList() throws Exception {
        User owner = TripUsers.logIn(server, "13800000581", "Ann");
        TripRecordListActivity page = open(TripUsers.newTrip(owner, "Lake tour"), "0 个目的地");
        root(page).findViewById(R.id.item_trip_details_header_poi).performClick();
        TripPoiListActivity places = Screens.open(page, TripPoiListActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // its first load, asked 300 ms after it opens, is in before a spot is added
        ServerRule.idleUntilRepliesAreIn();
        places.findViewById(R.id.edit_search).performClick();
        root(places);
        View search = places.getSupportFragmentManager().findFragmentByTag(TripSearchFragment.class.getName()).getView();
        EditText keyword = search.findViewById(R.id.editText_search);
        keyword.setText("西湖");
        Screens.pressKeyboardAction(keyword);
        View found = search.findViewById(R.id.recyclerView);
        ServerRule.idleUntil(() -> root(places) != null && TripUsers.inRowOf(found, "西湖", R.id.txt_comment) != null);
        TripUsers.inRowOf(found, "西湖", R.id.txt_comment).performClick(); // the spot, sent as a spot
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "1 个目的地") != null);
        search.findViewById(R.id.textview_right_menu).performClick();
        View list = places.findViewById(R.id.trip_search_recyclerview);
        ServerRule.idleUntil(() -> root(places) != null && TripUsers.inRowOf(list, "西湖", R.id.txt_comment) != null);
        TripUsers.inRowOf(list, "西湖", R.id.txt_comment).performClick(); // removed
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "0 个目的地") != null);
    }

    @Test
    public void theFilterShowsOnlyTheUsersOwnRecords() throws Exception {
        User owner = TripUsers.logIn(server, "13800000502", "Ann");
        String tripId = TripUsers.newTrip(owner, "Shared trip");
        User member = TripUsers.logIn(server, "13800000503", "Bo");
        ServerRule.Reply join = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.TripApi.userJoin(tripId, member.uid, "", "join", join);
        TripUsers.data(join.await());
        TripUsers.record(owner, tripId, "Ann was here");
        TripUsers.record(member, tripId, "Bo was here");

        TripRecordListActivity page = open(tripId, "Ann was here");
        assertEquals("a member may add a record", 5, ((FloatPopMenu) page.findViewById(R.id.float_menu)).getChildCount());
        page.findViewById(R.id.linlayout_title).performClick();
        View self = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            self = self != null ? self : window.findViewById(R.id.textView_self);
        }
        View mark = ((CngToolBar) root(page).findViewById(R.id.toolbar_filter_title)).getSubTitleView();
        int[] markAt = new int[2], menuAt = new int[2];
        mark.getLocationOnScreen(markAt);
        self.getRootView().getLocationOnScreen(menuAt);
        assertEquals("the menu hangs centred under the title's mark", markAt[0] + mark.getWidth() / 2f, menuAt[0] + self.getRootView().getWidth() / 2f, 1);
        assertEquals(markAt[1] + mark.getHeight(), menuAt[1]);
        self.performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Ann was here") == null);
        assertNotNull(TripUsers.withText(root(page), "Bo was here"));
        page.findViewById(R.id.linlayout_title).performClick();
        assertTrue(self.isShown()); // one tap opens the menu again after a choice closed it
        self.getRootView().findViewById(R.id.textView_all).performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Ann was here") != null);
    }

    @Test
    public void aRecordDeletedOrTakenOutOfTheTripFromItsRowLeavesThePage() throws Exception {
        User owner = TripUsers.logIn(server, "13800000507", "Ann");
        String tripId = TripUsers.newTrip(owner, "Busy trip");
        User member = TripUsers.logIn(server, "13800000599", "Bo");
        ServerRule.Reply join = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.TripApi.userJoin(tripId, member.uid, "", "join", join);
        join.await();
        TripUsers.record(owner, tripId, "Boats at dawn");
        TripUsers.record(member, tripId, "Lanterns at night");
        TripUsers.use(owner);
        TripRecordListActivity page = open(tripId, "Boats at dawn");
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Lanterns at night") != null);

        try (ServerRule.Hold h = new ServerRule.Hold("trip/record")) { // a pull's list comes after the delete's reply
            Screens.pull(page.findViewById(R.id.layout_swipe));
            ServerRule.idleUntil(h::holding);
            Screens.inRow(root(page), "Boats at dawn", R.id.imageView_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.textView_delete).performClick();
            ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Boats at dawn") == null);
        }
        ServerRule.idleUntilRepliesAreIn();
        assertNull("the pull's list from before the delete is not shown", TripUsers.withText(root(page), "Boats at dawn"));
        assertFalse("the pull's spinner stops", page.swipeRefreshLayout.isRefreshing());
        Screens.inRow(root(page), "Lanterns at night", R.id.imageView_more).performClick(); // a member's record
        View unShow = ShadowDialog.getLatestDialog().findViewById(R.id.textView_unShow);
        assertTrue(unShow.isShown()); // offered to the trip's creator
        try (ServerRule.Hold h = new ServerRule.Hold("trip/record")) { // so with a record taken out of the trip
            Screens.pull(page.findViewById(R.id.layout_swipe));
            ServerRule.idleUntil(h::holding);
            unShow.performClick();
            ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Lanterns at night") == null);
        }
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(page.swipeRefreshLayout.isRefreshing());
        assertNotNull("the emptied page says so, as a trip with no records does", TripUsers.withText(root(page), "暂无内容"));
    }

    /** Ann's trip of eleven records, a page and one more, open on its first page. */
    private TripRecordListActivity longTripOpened(String mobile) throws Exception {
        User owner = TripUsers.logIn(server, mobile, "Ann");
        String tripId = TripUsers.newTrip(owner, "Long trip");
        for (int i = 1; i <= 11; i++) {
            TripUsers.record(owner, tripId, "Day " + i);
        }
        return open(tripId, "Long trip");
    }

    @Test
    public void theNextPageOfRecordsFollowsTheFirstOnce() throws Exception {
        TripRecordListActivity page = longTripOpened("13800000541");
        assertEquals("a header, ten records and the end row", 12, page.recordAdapter.getItemCount());
        ((com.drarinix.zhangtu.view.pageview.LoadNextListener) ReflectionHelpers.getField(page.recyclerView, "loadNextListener")).onLoadNext(); // scrolled to the end
        ServerRule.idleUntil(() -> page.recordAdapter.getItemCount() == 13);
        page.recyclerView.scrollToPosition(11);
        assertNotNull("the oldest, appended below the first page", TripUsers.withText(root(page), "Day 1"));
    }

    @Test
    public void aNextPageThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        TripRecordListActivity page = longTripOpened("13800000542");
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the next page is out of reach
        for (int i = 0; i < 4; i++) Screens.drag(page.recyclerView, 900, -60, 15); // the finger scrolls to the end
        ServerRule.idleUntilRepliesAreIn();
        BaseApi.apiBaseUrl = server.server.baseUrl();
        Screens.drag(page.recyclerView, 900, -60, 15); // and pulls up at the end again
        ServerRule.idleUntil(() -> page.recordAdapter.getItemCount() == 13);
    }

    @Test
    public void thePageScrolledToItsEndWhileAPullIsDueListsEachRecordOnce() throws Exception {
        TripRecordListActivity page = longTripOpened("13800000543");
        server.pullThenScrollToTheEndListsTheFirstPageOnce(page.swipeRefreshLayout, page.recyclerView, 900, -60, 15);
    }

    @Test
    public void aRowsReplyNamesWhoAnsweredWhom() throws Exception {
        User owner = TripUsers.logIn(server, "13800000521", "Ann");
        String tripId = TripUsers.newTrip(owner, "Bird walk");
        String record = TripUsers.record(owner, tripId, "Herons at noon");
        User bo = TripUsers.logIn(server, "13800000522", "Bo");
        String asked = TripUsers.data(SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Which bird?", bo, "", "c", r))).get("comment_id").getAsString();
        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, asked, "Grey herons", owner, "", "c", r));
        assertNotNull(TripUsers.withText(root(open(tripId, "Grey herons")), "Ann 回复 Bo：Grey herons"));
    }

    @Test
    public void aGuestsLikeOnARowOpensTheLoginAndLeavesTheCount() throws Exception {
        User owner = TripUsers.logIn(server, "13800000509", "Ann");
        String tripId = TripUsers.newTrip(owner, "Open walk");
        TripUsers.record(owner, tripId, "Herons at noon");
        SharedPreferencesUtil.getInstance().clearUserJson();
        TripRecordListActivity page = open(tripId, "Herons at noon");
        Screens.inRow(root(page), "Herons at noon", R.id.layout_like).performClick();
        assertEquals(".activity.person.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getShortClassName());
        assertEquals("喜欢", ((TextView) Screens.inRow(root(page), "Herons at noon", R.id.textView_like)).getText().toString());
        Screens.inRow(root(page), "Herons at noon", R.id.layout_comment).performClick(); // its comments too
        assertEquals(".activity.person.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getShortClassName());
        page.findViewById(R.id.linlayout_title).performClick(); // the filter too
        assertEquals(".activity.person.LoginActivity", shadowOf(page).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void closingUploadsInTheSettingsKeepsTheMenusFavouriteMark() throws Exception {
        User owner = TripUsers.logIn(server, "13800000508", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        TripRecordListActivity page = open(tripId, "Lake tour");
        com.drarinix.zhangtu.activity.personal.PersonalFavActivity favourites = Robolectric.buildActivity(com.drarinix.zhangtu.activity.personal.PersonalFavActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(1); // its trips tab open
        FloatPopMenu menu = (FloatPopMenu) page.findViewById(R.id.float_menu);
        menu.getChildAt(0).performClick();
        menu.getChildAt(3).performClick(); // favourite
        assertTrue(menu.getChildAt(3).isSelected());
        ServerRule.idleUntil(() -> TripUsers.withText(root(favourites), "Lake tour") != null); // the tab takes it

        page.findViewById(R.id.layout_right_menu).performClick();
        TripSettingActivity settings = Robolectric.buildActivity(TripSettingActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        ServerRule.idleUntil(() -> ((ItemTripSetting) settings.findViewById(R.id.item_name)).getRightText() != null);
        settings.findViewById(R.id.togglebutton_upload_record).performClick();
        ServerRule.idleUntil(() -> TripUsers.tripOnServer(owner.uid, tripId).get("close_upload").getAsInt() == 1);
        ServerRule.idleUntilRepliesAreIn();
        root(page);
        assertEquals("the menu offers no upload any more", 4, menu.getChildCount());
        assertTrue(menu.getChildAt(3).isSelected());
        settings.findViewById(R.id.togglebutton_upload_record).performClick(); // uploads opened again
        ServerRule.idleUntil(() -> TripUsers.tripOnServer(owner.uid, tripId).get("close_upload").getAsInt() == 0);
        ServerRule.idleUntilRepliesAreIn();
        root(page);
        assertEquals("the menu offers the upload again", 5, menu.getChildCount());
    }

    @Test
    public void aTripAndItsRecordKeptOnAnotherPhoneShowTheirMarksOnceTheStartsSyncBringsThem() throws Exception {
        User owner = TripUsers.logIn(server, "13800000511", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        String boats = TripUsers.record(owner, tripId, "Boats at dawn");
        SocialData.call(r -> BaseApi.addFavorite(owner.uid, "[{\"type\":\"3\",\"add\":\"" + tripId + "\",\"del\":\"\"},"
                + "{\"type\":\"4\",\"add\":\"" + boats + "\",\"del\":\"\"}]", "fav", r)); // kept on another phone
        SharedPreferencesUtil.getInstance().clearUserJson(); // opened by a guest: her favourite is among the row's count
        TripRecordListActivity page = open(tripId, "Boats at dawn");
        FloatPopMenu menu = (FloatPopMenu) page.findViewById(R.id.float_menu);
        assertFalse(menu.getChildAt(3).isSelected());
        TripUsers.use(owner); // she signs in
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start's sync, slower than the page
        ServerRule.idleUntil(() -> DBUtils.isTripFaved(page, tripId) && DBUtils.isRecordFaved(page, boats));
        ServerRule.idleUntilRepliesAreIn();
        assertTrue("the trip's own mark", menu.getChildAt(3).isSelected());
        ImageView kept = Screens.inRow(root(page), "Boats at dawn", R.id.imageView_fav);
        assertEquals(R.drawable.image_square_fav_selected, shadowOf(kept.getDrawable()).getCreatedFromResId());
        assertEquals("her favourite counted once", "1", ((TextView) Screens.inRow(root(page), "Boats at dawn", R.id.textView_fav)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the long name takes its real width
    public void aLongNewNameLeavesTheBackArrowToAFinger() throws Exception {
        TripRecordListActivity page = open(TripUsers.newTrip(TripUsers.logIn(server, "13800000514", "Ann"), "Old title"), "Old title");
        page.findViewById(R.id.layout_right_menu).performClick();
        Intent renamed = new Intent().putExtra(TripEditActivity.RESULT, "Three slow days along the river from the old town to the sea");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, renamed);
        View back = page.findViewById(R.id.layout_left_menu);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root(page).dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the back arrow under the title's left end closes the page", page.isFinishing());
    }

    @Test
    public void anOutsiderAsksToJoinFromThePage() throws Exception {
        User owner = TripUsers.logIn(server, "13800000505", "Ann");
        String tripId = TripUsers.newTrip(owner, "Open trip");
        SharedPreferencesUtil.getInstance().clearUserJson(); // a guest is told to log in
        TripRecordListActivity guestPage = open(tripId, "Open trip");
        guestPage.findViewById(R.id.layout_right_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> "请先登录".equals(TripUsers.lastToast()));

        User outsider = TripUsers.logIn(server, "13800000506", "Bo");
        TripRecordListActivity page = open(tripId, "Open trip");

        int[] reloads = TripUsers.heard("action_reference_trip");
        page.findViewById(R.id.layout_right_menu).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TripUsers.withText(dialog, "我是"));
        ((EditText) TripUsers.withText(dialog, "我是")).setText("我是Bo");
        dialog.findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> TripUsers.tripOnServer(outsider.uid, tripId).get("is_members").getAsInt() == 2);
        assertNull(shadowOf(page).getNextStartedActivity());
        ServerRule.idleUntil(() -> reloads[0] == 1); // the trip lists are told to reload
        assertEquals("已申请加入 Open trip", TripUsers.lastToast());

        ServerRule.idleUntil(() -> page.memberType == 2); // the page itself reloads, with no pull
        root(page);
        assertFalse("a member is offered to join no more", ((CngToolBar) page.findViewById(R.id.toolbar_filter_title)).getRightText().isShown());
    }

    @Test
    public void anOutsidersWordsReachTheCreatorOfATripThatChecksWhoJoins() throws Exception {
        User owner = TripUsers.logIn(server, "13800000507", "Ann");
        String tripId = TripUsers.newTrip(owner, "Checked trip");
        TripUsers.data(SocialData.call(r -> BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", r)));
        TripUsers.logIn(server, "13800000509", "Bo");
        TripRecordListActivity page = open(tripId, "Checked trip");
        page.findViewById(R.id.layout_right_menu).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) TripUsers.withText(dialog, "我是")).setText("我是Bo");
        int[] answered = TripUsers.heard("action_reference_trip");
        dialog.findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> answered[0] == 1);
        TripUsers.use(owner);
        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "附言：我是Bo") != null);
        TripUsers.data(SocialData.call(r -> BaseApi.editTrip(owner.uid, tripId, "join_check", "2", "check", r))); // now no one may join
        TripUsers.logIn(server, "13800000510", "Cy");
        assertFalse("no one is offered to join", ((CngToolBar) open(tripId, "Checked trip").findViewById(R.id.toolbar_filter_title)).getRightText().isShown());
    }

    @Test
    public void aRecordEditedFromASecondPageOfTheTripShowsItsNewTextOnTheFirstToo() throws Exception {
        User owner = TripUsers.logIn(server, "13800000532", "Ann");
        String lake = TripUsers.newTrip(owner, "Lake tour");
        TripUsers.record(owner, lake, "Boats at dawn");
        TripRecordListActivity below = open(lake, "Boats at dawn"); // then a record, and its trip again
        TripRecordListActivity above = open(lake, "Boats at dawn");
        Screens.inRow(root(above), "Boats at dawn", R.id.imageView_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_edit).performClick();
        com.drarinix.zhangtu.activity.PublishActivity edit = Screens.open(above, com.drarinix.zhangtu.activity.PublishActivity.class);
        ((EditText) edit.findViewById(R.id.edit_comment)).setText("Boats at dusk");
        edit.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(root(above), "Boats at dusk") != null);
        ServerRule.idleUntilRepliesAreIn(); // both pages' replies
        assertNotNull("the page below shows the new text too", TripUsers.withText(root(below), "Boats at dusk"));
    }

    @Test
    public void aRecordPublishedWhileTwoTripPagesAreOpenLeavesNeitherLoading() throws Exception {
        User owner = TripUsers.logIn(server, "13800000531", "Ann");
        String lake = TripUsers.newTrip(owner, "Lake tour");
        TripUsers.record(owner, lake, "Boats at dawn");
        String hills = TripUsers.newTrip(owner, "Hill walk");
        TripUsers.record(owner, hills, "Mist on the ridge");
        TripRecordListActivity below = open(lake, "Boats at dawn"); // then a member's page, and their other trip
        TripRecordListActivity above = open(hills, "Mist on the ridge");
        com.drarinix.zhangtu.upload.PublishBean post = new com.drarinix.zhangtu.upload.PublishBean(); // published, as the upload service sends it
        post.uid = owner.uid;
        post.postData = "{\"content\":\"Tea at the top\",\"trip_id\":\"" + hills + "\"}";
        post.id = com.drarinix.zhangtu.upload.UploadQueue.getInstance().generateId();
        com.drarinix.zhangtu.mode.PublishApi.uploadPic(RuntimeEnvironment.getApplication(), post);
        com.drarinix.zhangtu.activity.PublishRecordTest.runUpload(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ServerRule.idleUntil(() -> TripUsers.withText(root(above), "Tea at the top") != null);
        ServerRule.idleUntilRepliesAreIn(); // both pages' replies
        root(below);
        assertFalse("the page below, back in front, is not left loading", below.swipeRefreshLayout.isRefreshing());
    }
}
