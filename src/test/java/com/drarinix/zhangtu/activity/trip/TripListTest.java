package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

/** The trips tab of the main screen (TripListFragment) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    private static MainActivity tripsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_discover).performClick();
        root(main);
        return main;
    }

    /** Presses an entry of the toolbar's add menu (a popup window). */
    private static void addMenu(Activity main, int entry) {
        View bar = main.findViewById(R.id.title_bar);
        bar.findViewById(R.id.layout_right_menu).performClick();
        View found = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            found = found != null ? found : window.findViewById(entry);
        }
        View menu = found.getRootView();
        root(main); // laid out: the menu hangs under the bar, flush with its right end
        int[] barAt = new int[2], menuAt = new int[2];
        bar.getLocationOnScreen(barAt);
        menu.getLocationOnScreen(menuAt);
        assertEquals(barAt[0] + bar.getWidth(), menuAt[0] + menu.getWidth());
        assertEquals(barAt[1] + bar.getHeight(), menuAt[1]);
        found.performClick();
    }

    @Test
    @Config(qualifiers = "xhdpi") // two pixels to the dp, so the bar's room shows in pixels
    public void theTabListsMyTripsWithTheOpenMessagesAndLeadsToThem() throws Exception {
        User friend = TripUsers.logIn(server, "13800000601", "Bo");
        String friendsTrip = TripUsers.newTrip(friend, "Bo's trip");
        User me = TripUsers.logIn(server, "13800000602", "Ann");
        String walk = TripUsers.data(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"My walk\",\"start_time\":\"4102444800\"}", "addtrip", r))).get("trip_id").getAsString(); // not begun yet
        server.data().put("best_trips", Collections.singletonList(walk)); // and picked by the editors
        ServerRule.Reply invite = new ServerRule.Reply();
        TripApi.inviteJoin(friend.uid, "Bo", friendsTrip, me.uid, "invite", invite);
        TripUsers.data(invite.await());

        MainActivity main = tripsTab();
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), "My walk") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("待出发", ((TextView) TripUsers.inRowOf(root(main), "My walk", R.id.textview_trip_state)).getText().toString());
        assertEquals("the editors' mark", View.VISIBLE, TripUsers.inRowOf(root(main), "My walk", R.id.imageview_optimal).getVisibility());
        assertNotNull("the list's end is marked", TripUsers.withText(root(main), "没有更多了"));
        assertTrue("the list at its top can be pulled to reload", main.findViewById(R.id.swipe_trip_list).isEnabled());
        View messages = main.findViewById(R.id.linearlayout_trip_state);
        assertEquals(View.VISIBLE, messages.getVisibility());
        assertEquals("the list starts below the bar", (int) (56 * main.getResources().getDisplayMetrics().density), main.findViewById(R.id.swipe_trip_list).findViewById(R.id.recyclerView).getPaddingTop());
        assertNotNull(TripUsers.withText(messages, "1"));
        messages.performClick();
        assertEquals(TripMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View row = TripUsers.withText(root(main), "My walk");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(TripRecordListActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("My walk", ((Trip) page.getSerializableExtra("trip")).trip_name);
        TripRecordListActivity tripPage = Robolectric.buildActivity(TripRecordListActivity.class, page).setup().get(); // shared from its page
        ServerRule.idleUntil(() -> TripUsers.withText(root(tripPage), "My walk") != null && ((com.drarinix.zhangtu.view.FloatPopMenu) tripPage.findViewById(R.id.float_menu)).getChildCount() > 1); // its items (beside the button) come with the trip's reply
        ((com.drarinix.zhangtu.view.FloatPopMenu) tripPage.findViewById(R.id.float_menu)).getChildAt(0).performClick();
        ((com.drarinix.zhangtu.view.FloatPopMenu) tripPage.findViewById(R.id.float_menu)).getChildAt(1).performClick();
        com.drarinix.zhangtu.activity.RecordActionsTest.shareToWeChat(Screens.open(tripPage, com.drarinix.zhangtu.activity.ShareActivity.class));
        ServerRule.idleUntil(() -> "1".equals(((TextView) TripUsers.inRowOf(root(main), "My walk", R.id.textview_share)).getText().toString()));
        FloatPopMenu tripMenu = tripPage.findViewById(R.id.float_menu);
        tripMenu.getChildAt(0).performClick();
        tripMenu.getChildAt(2).performClick(); // and liked there
        ServerRule.idleUntil(() -> "1".equals(((TextView) TripUsers.inRowOf(root(main), "My walk", R.id.textview_zan)).getText().toString()));

        try (ServerRule.Hold pulled = new ServerRule.Hold("trip/triplist")) { // my trips, pulled, are still due at the logout
            Screens.pull(main.findViewById(R.id.swipe_trip_list));
            Robolectric.buildActivity(com.drarinix.zhangtu.activity.setting.SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertNull("logged out, the tab keeps none of the user's trips", TripUsers.withText(root(main), "My walk"));
        assertTrue("nor the messages bar", main.findViewById(R.id.linearlayout_trip_state).getVisibility() != View.VISIBLE);
        assertTrue("and its spinner stops", !((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) main.findViewById(R.id.swipe_trip_list)).isRefreshing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongTripNameRunsOnOneLine() throws Exception {
        String name = "Three slow days along the river from the old town to the sea";
        TripUsers.newTrip(TripUsers.logIn(server, "13800000607", "Ann"), name);
        MainActivity main = tripsTab();
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), name) != null);
        TextView shown = TripUsers.withText(root(main), name);
        assertEquals("one scrolling line, as the row selects it to run", 1, shown.getLineCount());
        // what a trip without a cover shows under its white state word
        assertTrue("the state word reads on it", Screens.contrastOn(main.getDrawable(R.drawable.trip_cover_default), ((TextView) TripUsers.inRowOf(root(main), name, R.id.textview_trip_state)).getCurrentTextColor()) >= 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongAuthorNameLeavesTheMemberCountAndDatesInTheRow() throws Exception {
        User me = TripUsers.logIn(server, "13800000608", "Alexandra Konstantinopoulou-Smith");
        TripUsers.data(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Coast\",\"start_time\":\"4102444800\",\"end_time\":\"4102617600\"}", "addtrip", r)));
        MainActivity main = tripsTab();
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), "Coast") != null);
        for (int id : new int[]{R.id.textView_num, R.id.textView_time}) {
            TextView shown = (TextView) TripUsers.inRowOf(root(main), "Coast", id);
            assertTrue("whole on one line, inside the row", Screens.wholeInItsRow(shown));
        }
    }

    @Test
    public void aTripMadeFromTheAddMenuJoinsTheList() throws Exception {
        TripUsers.logIn(server, "13800000603", "Ann");
        MainActivity main = tripsTab();
        addMenu(main, R.id.textView_create);
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(TripNewActivity.class.getName(), create.getComponent().getClassName());

        TripNewActivity form = Robolectric.buildActivity(TripNewActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.trip_item_name)).setText("Fresh trip");
        Calendar today = Calendar.getInstance(); // one day for both rows, whatever the clock does meanwhile
        for (int row : new int[]{R.id.item_time_begin, R.id.item_time_end}) {
            form.findViewById(row).performClick();
            android.app.Dialog calendar = ShadowDialog.getLatestDialog();
            ((com.prolificinteractive.materialcalendarview.MaterialCalendarView) calendar.findViewById(R.id.calendarView))
                    .setSelectedDate(today);
            calendar.findViewById(R.id.textView_ok).performClick();
        }
        form.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(form::isFinishing);
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), "Fresh trip") != null);
        assertNotNull("one day, today", TripUsers.withText(root(main), new java.text.SimpleDateFormat("yyyy/MM/dd").format(today.getTime()) + " 1天"));

        addMenu(main, R.id.textView_add);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("SearchTripActivity"));
        addMenu(main, R.id.layout_qrCode);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("CaptureActivity"));
    }

    @Test
    public void aReusedRowShowsItsOwnTripsCover() throws Exception {
        User me = TripUsers.logIn(server, "13800000604", "Ann");
        java.io.File jpeg = java.io.File.createTempFile("cover", ".jpg");
        java.nio.file.Files.write(jpeg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        for (int i = 0; i < 8; i++) {
            String trip = TripUsers.newTrip(me, "Trip " + i);
            if (i % 2 == 0) { // the even ones get a cover
                java.util.HashMap<String, java.io.File> files = new java.util.HashMap<>();
                files.put("cover", jpeg);
                ServerRule.Reply reply = new ServerRule.Reply();
                TripApi.setCover(trip, files, "cover", reply);
                reply.await();
            }
        }
        MainActivity main = tripsTab();
        RecyclerView list = (RecyclerView) Screens.row(root(main), "Trip 7").getParent();
        Screens.scrollAwayAndBack(list, 12);

        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) list.getChildAt(i).findViewById(R.id.textView_name);
            if (name != null && name.getText().toString().startsWith("Trip ")) {
                boolean covered = (name.getText().charAt(5) - '0') % 2 == 0;
                SimpleDraweeView cover = (SimpleDraweeView) list.getChildAt(i).findViewById(R.id.draweeview_bk);
                String picture = Screens.picture(cover);
                assertEquals(name.getText() + " shows " + picture, covered, picture.contains("/files/cover_"));
                assertTrue("the cover in the shape asked of the server", !covered || Screens.inAskedShape(cover));
                checked++;
            }
        }
        assertTrue(checked > 1);
    }

    @Test
    public void afterTheMessageBarHidesAndShowsAgainTheListAtItsTopCanBePulled() throws Exception {
        User friend = TripUsers.logIn(server, "13800000605", "Bo");
        String friendsTrip = TripUsers.newTrip(friend, "Bo's trip");
        User me = TripUsers.logIn(server, "13800000606", "Ann");
        for (int i = 0; i < 6; i++) {
            TripUsers.newTrip(me, "Trip " + i);
        }
        ServerRule.Reply invite = new ServerRule.Reply();
        TripApi.inviteJoin(friend.uid, "Bo", friendsTrip, me.uid, "invite", invite);
        TripUsers.data(invite.await());
        MainActivity main = tripsTab();
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), "Trip 5") != null);
        View swipe = main.findViewById(R.id.swipe_trip_list);
        Screens.drag(swipe, swipe.getHeight() - 20, -5, 40); // up: the message bar slides away
        assertEquals(View.INVISIBLE, main.findViewById(R.id.linearlayout_trip_state).getVisibility());
        Screens.drag(swipe, 20, 10, 60); // back down past the top: the bar comes back
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_trip_state).getVisibility());
        Screens.swipe(swipe, swipe.getHeight() - 20, -5, 40); // up and at once back down: the bar stays
        Screens.drag(swipe, 20, 10, 60);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_trip_state).getVisibility());

        TripUsers.newTrip(me, "Later trip");
        Screens.pull(swipe);
        ServerRule.idleUntil(() -> TripUsers.withText(root(main), "Later trip") != null);
    }
}
