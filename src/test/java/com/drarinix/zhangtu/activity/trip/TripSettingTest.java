package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.ItemTripSetting;
import com.drarinix.zhangtu.view.ToggleButton;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** The settings of a trip (TripSettingActivity, TripSettingFragment, its presenter and the editors). */
@RunWith(RobolectricTestRunner.class)
public class TripSettingTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the settings as the trip screens do and waits for the trip to show. */
    private static TripSettingActivity open(String tripId) throws Exception {
        Intent intent = new Intent().putExtra("tripid", tripId);
        TripSettingActivity activity = Robolectric.buildActivity(TripSettingActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> row(activity, R.id.item_name).getRightText() != null);
        return activity;
    }

    private static ItemTripSetting row(Activity activity, int id) {
        return (ItemTripSetting) activity.findViewById(id);
    }

    /** Presses a row of the settings, runs the editor it opens with the text typed, saves, and hands back the result. */
    private static void edit(TripSettingActivity settings, int rowId, int editId, String text) throws Exception {
        settings.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, request.intent).setup().get();
        TextView left = editor.findViewById(R.id.txt_max_input); // the summary's characters left
        if (left != null) {
            assertEquals("800", left.getText().toString());
        }
        ((EditText) editor.findViewById(editId)).setText(text);
        if (left != null) {
            assertEquals(String.valueOf(800 - text.length()), left.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the characters left stay in view", left.getGlobalVisibleRect(new Rect()));
        }
        editor.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(editor::isFinishing);
        shadowOf(settings).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Picks the day daysFromToday in the date row's calendar and waits for the saved date; returns it as shown. */
    private static String pickDate(TripSettingActivity settings, int rowId, int daysFromToday) throws Exception {
        settings.findViewById(rowId).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(day));
        calendar.findViewById(R.id.textView_ok).performClick();
        String shown = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(day.getTime());
        ServerRule.idleUntil(() -> shown.equals(row(settings, rowId).getRightText()));
        return shown;
    }

    /** Presses the dialog's OK button. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView_dialog_ok).performClick();
    }

    @Test
    public void theTripsPageRenamedFromItsSettingsShowsTheNewNameOverItsCover() throws Exception {
        User me = TripUsers.logIn(server, "13800000202", "walker");
        com.drarinix.zhangtu.bean.trip.Trip shown = new com.drarinix.zhangtu.bean.trip.Trip();
        shown.trip_id = TripUsers.newTrip(me, "Old name");
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class, new Intent().putExtra("trip", shown)).setup().get();
        TextView cover = page.findViewById(R.id.txt_trip_name);
        ServerRule.idleUntil(() -> cover != null && "Old name".contentEquals(cover.getText()));
        assertEquals("the bar is titled with the trip's name", "Old name", page.toolbar.getTitleView().getText().toString());
        page.findViewById(R.id.toolbar_filter_title).findViewById(R.id.layout_right_menu).performClick(); // the creator's settings
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TripSettingActivity.class.getName(), asked.intent.getComponent().getClassName());
        TripSettingActivity settings = Robolectric.buildActivity(TripSettingActivity.class, asked.intent).setup().get();
        ServerRule.idleUntil(() -> row(settings, R.id.item_name).getRightText() != null);
        edit(settings, R.id.item_name, R.id.trip_edit, "River days");
        settings.onBackPressed(); // back to the trip's page
        shadowOf(page).receiveResult(asked.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("River days", page.toolbar.getTitleView().getText().toString());
        assertEquals("the name over the cover too", "River days", ((TextView) page.findViewById(R.id.txt_trip_name)).getText().toString());
    }

    @Test
    public void theCreatorRenamesAndDescribesTheTripInItsEditors() throws Exception {
        User me = TripUsers.logIn(server, "13800000201", "walker");
        String tripId = TripUsers.newTrip(me, "Old name");
        TripSettingActivity settings = open(tripId);
        assertEquals("Old name", row(settings, R.id.item_name).getRightText());
        int[] renamed = TripUsers.heard("action_reference_trip");
        com.drarinix.zhangtu.bean.trip.Trip shown = new com.drarinix.zhangtu.bean.trip.Trip();
        shown.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class, new Intent().putExtra("trip", shown)).setup().get(); // the trip's page, below
        ServerRule.idleUntil(() -> TripUsers.withText(page.getWindow().getDecorView(), "Old name") != null);

        edit(settings, R.id.item_name, R.id.trip_edit, "River days!"); // the "!" is dropped as typed
        edit(settings, R.id.item_summary, R.id.trip_edit_summary, "Three days by the river");
        assertEquals("the trip lists show the new name", 1, renamed[0]);
        page.findViewById(R.id.item_trip_details_header_desc).performClick();
        TripDescActivity desc = Robolectric.buildActivity(TripDescActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("the trip page takes the new introduction", "Three days by the river", ((TextView) desc.findViewById(R.id.txt_trip_desc_content)).getText().toString());

        JsonObject trip = TripUsers.tripOnServer(me.uid, tripId);
        assertEquals("River days", trip.get("trip_name").getAsString());
        assertEquals("Three days by the river", trip.get("introduction").getAsString());
        assertEquals("River days", row(settings, R.id.item_name).getRightText());
        assertEquals("River days", ((TextView) settings.findViewById(R.id.item_name).findViewById(R.id.trip_item_right_text)).getText().toString());
        assertEquals("Three days by the river", row(settings, R.id.item_summary).getRightText());
        settings.findViewById(R.id.item_summary).performClick(); // opened again: the characters left of the kept text
        TripEditActivity again = Robolectric.buildActivity(TripEditActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("777", ((TextView) again.findViewById(R.id.txt_max_input)).getText().toString());
        again.findViewById(R.id.layout_right_menu).performClick(); // saved unchanged: the editor just closes
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        edit(settings, R.id.item_name, R.id.trip_edit, "River days"); // saved unchanged: the editor just closes
        server.server.stop(); // renamed out of reach of the server
        settings.findViewById(R.id.item_name).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        TripEditActivity lost = Robolectric.buildActivity(TripEditActivity.class, request.intent).setup().get();
        ((EditText) lost.findViewById(R.id.trip_edit)).setText(" ");
        lost.findViewById(R.id.layout_right_menu).performClick(); // a blank name: it says so
        assertEquals(lost.getString(R.string.trip_edit_name_empty), TripUsers.lastToast());
        ((EditText) lost.findViewById(R.id.trip_edit)).setText("Lost");
        lost.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("its spinner stops", ShadowDialog.getLatestDialog().isShowing());
        lost.findViewById(R.id.layout_left_menu).performClick(); // given up: the row keeps the saved name
        shadowOf(settings).receiveResult(request.intent, shadowOf(lost).getResultCode(), shadowOf(lost).getResultIntent());
        assertEquals("River days", row(settings, R.id.item_name).getRightText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the typed summary takes its real lines
    public void aLongSummaryLeavesItsCounterAndRowTitleInView() throws Exception {
        TripSettingActivity settings = open(TripUsers.newTrip(TripUsers.logIn(server, "13800000211", "walker"), "Long"));
        String summary = new String(new char[100]).replace("\0", "\u6cbf\u7740\u6cb3\u8d70\u4e86\u4e09\u5929\u3002"); // the 800 characters allowed
        edit(settings, R.id.item_summary, R.id.trip_edit_summary, summary);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out again
        TextView title = settings.findViewById(R.id.item_summary).findViewById(R.id.trip_item_left_text);
        assertTrue("Description stays whole beside the summary: " + title.getWidth(),
                title.getWidth() >= Layout.getDesiredWidth(title.getText(), title.getPaint()));
        ItemTripSetting noDate = row(settings, R.id.item_time_begin); // a start date not set yet: no value
        View arrow = noDate.findViewById(R.id.trip_item_right_arrow);
        assertEquals("its arrow at the row's end", noDate.getWidth() - noDate.getChildAt(0).getPaddingRight(), arrow.getRight());
    }

    @Test
    public void aTurnedSettingsScreenShowsTheSameTrip() throws Exception {
        String tripId = TripUsers.newTrip(TripUsers.logIn(server, "13800000210", "walker"), "Turned");
        ActivityController<TripSettingActivity> screen = Robolectric.buildActivity(TripSettingActivity.class, new Intent().putExtra("tripid", tripId)).setup();
        screen.recreate(); // the trip id comes back from the saved state
        ServerRule.idleUntil(() -> "Turned".equals(row(screen.get(), R.id.item_name).getRightText()));
    }

    @Test
    public void theCreatorSetsTheStartDateAndTheJoinCheck() throws Exception {
        User me = TripUsers.logIn(server, "13800000202", "walker");
        String tripId = TripUsers.newTrip(me, "Dates");
        TripSettingActivity settings = open(tripId);

        String shown = pickDate(settings, R.id.item_time_begin, 0);
        assertFalse("the saving spinner is gone", ShadowDialog.getLatestDialog().isShowing());

        settings.findViewById(R.id.item_password).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, request.intent).setup().get();
        assertTrue("the trip's own rule is checked", ((android.widget.RadioButton) editor.findViewById(R.id.radiobutton_allow_any)).isChecked());
        editor.findViewById(R.id.radiobutton_allow_nobody).performClick();
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // the first save finds no server
        editor.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> editor.getString(R.string.trip_save_trip_failed).equals(TripUsers.lastToast()));
        assertFalse("its spinner stops", ShadowDialog.getLatestDialog().isShowing());
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        editor.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.trip_save_trip_success), TripUsers.lastToast());
        shadowOf(settings).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        JsonObject trip = TripUsers.tripOnServer(me.uid, tripId);
        assertEquals(2, trip.get("join_check").getAsInt());
        assertEquals(shown, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(trip.get("start_time").getAsLong() * 1000));
        assertEquals(settings.getResources().getStringArray(R.array.trip_auth)[2],
                row(settings, R.id.item_password).getRightText());
        assertEquals("opened again", settings.getResources().getStringArray(R.array.trip_auth)[2], row(open(tripId), R.id.item_password).getRightText());
        settings.findViewById(R.id.item_password).performClick(); // its editor shows the rule now set
        TripEditActivity again = Robolectric.buildActivity(TripEditActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radiobutton_allow_nobody)).isChecked());
    }

    @Test
    public void aSummaryThatFindsNoServerLeavesNoSpinner() throws Exception {
        TripSettingActivity settings = open(TripUsers.newTrip(TripUsers.logIn(server, "13800000299", "walker"), "Quiet"));
        settings.findViewById(R.id.item_summary).performClick();
        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        editor.findViewById(R.id.layout_right_menu).performClick(); // nothing written: it says so
        assertEquals(editor.getString(R.string.trip_edit_summary_empty), TripUsers.lastToast());
        ((EditText) editor.findViewById(R.id.trip_edit_summary)).setText("By the river");
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = "http://127.0.0.1:1/";
        try {
            editor.findViewById(R.id.layout_right_menu).performClick();
            ServerRule.idleUntil(() -> editor.getString(R.string.trip_save_trip_failed).equals(TripUsers.lastToast()));
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
        assertFalse("the saving spinner is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDatePickedAfterThePhoneChangesTimeZoneIsShownAndSavedAsPicked() throws Exception {
        User me = TripUsers.logIn(server, "13800000209", "walker");
        String tripId = TripUsers.newTrip(me, "Far days");
        TripSettingActivity settings = open(tripId);
        TimeZone home = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati")); // the phone lands 14 hours east of UTC
        try {
            settings.findViewById(R.id.item_time_begin).performClick();
            Dialog calendar = ShadowDialog.getLatestDialog();
            Calendar today = Calendar.getInstance();
            ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(today));
            calendar.findViewById(R.id.textView_ok).performClick();
            ServerRule.idleUntil(() -> row(settings, R.id.item_time_begin).getRightText() != null);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            assertEquals(day.format(today.getTime()), row(settings, R.id.item_time_begin).getRightText());
            assertEquals(day.format(today.getTime()),
                    day.format(TripUsers.tripOnServer(me.uid, tripId).get("start_time").getAsLong() * 1000));
        } finally {
            TimeZone.setDefault(home);
        }
    }

    @Test
    public void theCreatorSetsTheEndDateAndClosesUploadsWhichTheSettingsShowWhenOpenedAgain() throws Exception {
        User me = TripUsers.logIn(server, "13800000206", "walker");
        String tripId = TripUsers.newTrip(me, "Closing days");
        TripSettingActivity settings = open(tripId);

        int[] reloads = TripUsers.heard("action_reference_trip");
        String shown = pickDate(settings, R.id.item_time_end, 3);
        assertEquals("the trip lists take the new dates", 1, reloads[0]);

        com.drarinix.zhangtu.bean.trip.Trip trip = new com.drarinix.zhangtu.bean.trip.Trip();
        trip.trip_id = tripId; // the trip's page, open beneath, offers its upload in its menu
        android.view.ViewGroup menu = Robolectric.buildActivity(TripRecordListActivity.class, new Intent().putExtra("trip", trip)).setup().get().findViewById(R.id.float_menu);
        ServerRule.idleUntil(() -> menu.getChildCount() == 5);
        ToggleButton uploads = (ToggleButton) settings.findViewById(R.id.togglebutton_upload_record);
        assertTrue(uploads.isToggleOn());
        uploads.performClick();
        ServerRule.idleUntil(() -> TripUsers.tripOnServer(me.uid, tripId).get("close_upload").getAsInt() == 1);
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the page's menu drops its upload", 4, menu.getChildCount());

        TripSettingActivity again = open(tripId);
        assertEquals(shown, row(again, R.id.item_time_end).getRightText());
        assertFalse(((ToggleButton) again.findViewById(R.id.togglebutton_upload_record)).isToggleOn());
    }

    @Test
    public void closingUploadsWhileTheServerIsGoneTurnsTheSwitchBack() throws Exception {
        User me = TripUsers.logIn(server, "13800000207", "walker");
        String tripId = TripUsers.newTrip(me, "Offline days");
        TripSettingActivity settings = open(tripId);
        ToggleButton uploads = (ToggleButton) settings.findViewById(R.id.togglebutton_upload_record);
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            uploads.performClick();
            ServerRule.idleUntil(() -> settings.getString(R.string.trip_save_trip_failed).equals(TripUsers.lastToast()));
        } finally {
            com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        }
        assertTrue(uploads.isToggleOn());
        assertEquals(0, TripUsers.tripOnServer(me.uid, tripId).get("close_upload").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button is drawn
    public void aMemberLeavesAndTheCreatorDisbands() throws Exception {
        User owner = TripUsers.logIn(server, "13800000203", "owner");
        String tripId = TripUsers.newTrip(owner, "Short trip");
        User member = TripUsers.logIn(server, "13800000204", "member");
        ServerRule.Reply join = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.TripApi.userJoin(tripId, member.uid, "me", "join", join);
        TripUsers.data(join.await());

        TripSettingActivity asMember = open(tripId);
        View name = asMember.findViewById(R.id.item_name); // a member's tap on a row opens no editor
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(asMember).getNextStartedActivityForResult());
        Button op = asMember.findViewById(R.id.btn_trip_op);
        assertEquals(asMember.getString(R.string.trip_setting_exit), op.getText().toString());
        assertTrue("Leave trip reads on its orange", Screens.wordContrast(op) >= 3);
        com.drarinix.zhangtu.bean.trip.Trip trip = new com.drarinix.zhangtu.bean.trip.Trip();
        trip.trip_id = tripId; // the trip's page, open beneath
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class, new Intent().putExtra("trip", trip)).setup().get();
        int[] pageClosed = TripUsers.heard("closed_trip_record_list");
        String online = com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl;
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // first out of the server's reach: it says so
        op.performClick();
        confirm();
        ServerRule.idleUntil(() -> asMember.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = online;
        op.performClick();
        confirm();
        ServerRule.idleUntil(asMember::isFinishing);
        assertEquals("the left trip's page closes", 1, pageClosed[0]);
        assertTrue(page.isFinishing());
        assertEquals(1, TripUsers.tripOnServer(owner.uid, tripId).get("member_num").getAsInt());

        TripUsers.use(owner);
        TripSettingActivity asOwner = open(tripId);
        int[] reloads = TripUsers.heard("action_reference_trip");
        asOwner.findViewById(R.id.btn_trip_op).performClick();
        confirm();
        ServerRule.idleUntil(asOwner::isFinishing);
        assertEquals("the trip lists drop the disbanded trip", 1, reloads[0]);
        assertNull(TripUsers.tripOnServer(owner.uid, tripId));
    }

    @Test
    public void anOutsiderAsksToJoinFromTheToolbar() throws Exception {
        User owner = TripUsers.logIn(server, "13800000205", "owner");
        String tripId = TripUsers.newTrip(owner, "Open trip");
        User outsider = TripUsers.logIn(server, "13800000206", "outsider");

        TripSettingActivity settings = open(tripId);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_trip_op).getVisibility());
        TextView join = ((com.drarinix.zhangtu.view.CngToolBar) settings.findViewById(R.id.cngToolBar)).getRightText();
        assertEquals(View.VISIBLE, join.getVisibility());
        int[] reloads = TripUsers.heard("action_reference_trip");
        settings.findViewById(R.id.layout_right_menu).performClick();
        confirm();
        ServerRule.idleUntil(() -> TripUsers.tripOnServer(outsider.uid, tripId).get("is_members").getAsInt() == 2);
        ServerRule.idleUntil(() -> TripUsers.lastToast() != null && TripUsers.lastToast().contains("Open trip")); // the reply's word
        assertEquals("the trip lists show the joined trip", 1, reloads[0]);
        ServerRule.idleUntilRepliesAreIn(); // the screen itself shows the new member's Leave
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_trip_op).getVisibility());
        assertEquals(settings.getString(R.string.trip_setting_exit), ((Button) settings.findViewById(R.id.btn_trip_op)).getText().toString());
        assertFalse("a member is offered to join no more", join.isShown());
    }

    @Test
    public void askingToJoinATripClosedToNewcomersShowsTheServersRefusal() throws Exception {
        User owner = TripUsers.logIn(server, "13800000207", "owner");
        String tripId = TripUsers.newTrip(owner, "Closed trip");
        ServerRule.Reply close = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.BaseApi.editTrip(owner.uid, tripId, "join_check", "2", "close", close);
        TripUsers.data(close.await());
        User outsider = TripUsers.logIn(server, "13800000208", "outsider");

        TripSettingActivity settings = open(tripId);
        settings.findViewById(R.id.layout_right_menu).performClick();
        confirm();
        ServerRule.idleUntil(() -> "该足迹不允许加入".equals(TripUsers.lastToast()));
        assertEquals(0, TripUsers.tripOnServer(outsider.uid, tripId).get("is_members").getAsInt());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void disbandIsReachedWithThePhoneHeldSideways() throws Exception {
        TripSettingActivity settings = open(TripUsers.newTrip(TripUsers.logIn(server, "13800000212", "walker"), "Sideways"));
        Screens.drag(Screens.root(settings), 300, -40, 6); // the finger pushes the rows up
        assertTrue(Screens.wholeOnScreen(settings.findViewById(R.id.btn_trip_op)));
    }
}
