package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Creating a trip on the new-trip screen (TripNewActivity, TripNewFragment, the join-check editor). */
@RunWith(RobolectricTestRunner.class)
public class TripNewTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static TripNewActivity open() {
        TripNewActivity activity = Robolectric.buildActivity(TripNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Presses a date row and picks the day in its calendar dialog. */
    private static void pickDate(Activity activity, int row, Calendar day) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((MaterialCalendarView) dialog.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(day));
        dialog.findViewById(R.id.textView_ok).performClick();
        assertFalse("the calendar closes", dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the join check's words take their real width
    public void newTripIsSentWithNameDatesAndJoinCheckAndTheScreenCloses() throws Exception {
        User me = TripUsers.logIn(server, "13800000101", "walker");
        TripNewActivity activity = open();
        ((EditText) activity.findViewById(R.id.trip_item_name)).setText("Spring walk_2-3!"); // the mark is taken out as typed, _ and - stay
        Calendar begin = Calendar.getInstance();
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(activity, R.id.item_time_begin, begin);
        activity.findViewById(R.id.item_time_end).performClick(); // the end's calendar starts at the begin
        assertEquals(CalendarDay.from(begin), ((MaterialCalendarView) ShadowDialog.getLatestDialog().findViewById(R.id.calendarView)).getMinimumDate());
        assertEquals("the begin's pick is not kept", null, ((MaterialCalendarView) ShadowDialog.getLatestDialog().findViewById(R.id.calendarView)).getSelectedDate());
        pickDate(activity, R.id.item_time_end, end);

        // the join check is chosen on its own screen, which hands the choice back on Back
        activity.findViewById(R.id.item_password).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        TripEditActivity editor = Robolectric.buildActivity(TripEditActivity.class, request.intent).setup().recreate().get(); // turned once
        editor.findViewById(R.id.radiobutton_needpassword).performClick();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TextView join = activity.findViewById(R.id.item_password).findViewById(R.id.trip_item_right_text);
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS); // laid out
        assertEquals(join.getText() + " whole in large text", 0, join.getLayout().getEllipsisCount(0));

        activity.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(activity::isFinishing);

        JsonObject trip = TripUsers.data(listOf(me)).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Spring walk_2-3", trip.get("trip_name").getAsString());
        assertEquals(1, trip.get("join_check").getAsInt());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals(day.format(begin.getTime()), day.format(trip.get("start_time").getAsLong() * 1000));
        assertEquals(day.format(end.getTime()), day.format(trip.get("end_time").getAsLong() * 1000));
        assertEquals(activity.getString(R.string.trip_add_trip_success), TripUsers.lastToast());
    }

    @Test
    public void aDatePickedAfterThePhoneChangesTimeZoneIsSentAsPicked() throws Exception {
        User me = TripUsers.logIn(server, "13800000104", "walker");
        ActivityController<TripNewActivity> screen = Robolectric.buildActivity(TripNewActivity.class).setup();
        TimeZone home = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati")); // the phone lands 14 hours east of UTC
        try {
            TripNewActivity activity = screen.get();
            ((EditText) activity.findViewById(R.id.trip_item_name)).setText("Island days");
            Calendar today = Calendar.getInstance();
            pickDate(activity, R.id.item_time_begin, today);
            pickDate(activity, R.id.item_time_end, today);
            activity.findViewById(R.id.layout_right_menu).performClick();
            ServerRule.idleUntil(activity::isFinishing);
            JsonObject trip = TripUsers.data(listOf(me)).getAsJsonArray("list").get(0).getAsJsonObject();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            assertEquals(day.format(today.getTime()), day.format(trip.get("start_time").getAsLong() * 1000));
        } finally {
            TimeZone.setDefault(home);
            screen.destroy(); // its login receiver goes with it
        }
    }

    @Test
    public void aTripTheServerNeverGetsLeavesTheScreenOpenAndNotWaiting() throws Exception {
        TripUsers.logIn(server, "13800000105", "walker");
        ActivityController<TripNewActivity> screen = Robolectric.buildActivity(TripNewActivity.class).setup();
        TripNewActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.trip_item_name)).setText("Lost in the fog");
        pickDate(activity, R.id.item_time_begin, Calendar.getInstance());
        pickDate(activity, R.id.item_time_end, Calendar.getInstance());
        server.server.stop();
        activity.findViewById(R.id.layout_right_menu).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue("the trip is sent, not refused by the form", waiting instanceof com.drarinix.zhangtu.view.LoadingDialog2 && waiting.isShowing());
        ServerRule.idleUntil(() -> !waiting.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("its entries stay", "Lost in the fog", ((EditText) activity.findViewById(R.id.trip_item_name)).getText().toString());
        screen.destroy(); // its login receiver goes with it, or a later test's login would send this trip
    }

    @Test
    public void aMissingNameOrDateIsToldAndNothingIsSent() throws Exception {
        User me = TripUsers.logIn(server, "13800000102", "walker");
        TripNewActivity activity = open();
        activity.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.trip_name_empty), TripUsers.lastToast());

        ((EditText) activity.findViewById(R.id.trip_item_name)).setText("No dates");
        activity.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.trip_add_begin_date), TripUsers.lastToast());
        pickDate(activity, R.id.item_time_begin, Calendar.getInstance()); // a start and no end
        activity.findViewById(R.id.layout_right_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.trip_add_end_date), TripUsers.lastToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, TripUsers.data(listOf(me)).getAsJsonArray("list").size());
    }

    /** The new-trip form of a signed-out user, the trip named. */
    private static ActivityController<TripNewActivity> signedOutFormNamed(String name) {
        SharedPreferencesUtil.getInstance().clearUserJson();
        ActivityController<TripNewActivity> controller = Robolectric.buildActivity(TripNewActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.trip_item_name)).setText(name);
        return controller;
    }

    /** The login screen covers the form, logs in and tells the app; the form comes back to the front. */
    private User logInBehind(ActivityController<TripNewActivity> controller, String phone) throws Exception {
        controller.pause().stop();
        User me = TripUsers.logIn(server, phone, "walker");
        AppContext.sendLoginSuccess(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        return me;
    }

    @Test
    public void aLoggedOutUserLogsInAndTheTripIsSentThen() throws Exception {
        ActivityController<TripNewActivity> controller = signedOutFormNamed("Later");
        TripNewActivity activity = controller.get();
        pickDate(activity, R.id.item_time_begin, Calendar.getInstance());
        pickDate(activity, R.id.item_time_end, Calendar.getInstance());
        activity.findViewById(R.id.layout_right_menu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        User me = logInBehind(controller, "13800000103");
        ServerRule.idleUntil(activity::isFinishing);
        assertEquals("Later", TripUsers.data(listOf(me)).getAsJsonArray("list").get(0).getAsJsonObject()
                .get("trip_name").getAsString());
    }

    @Test
    public void aLoggedOutUserWithNoDatesIsToldAfterLoggingInAndNothingIsSent() throws Exception {
        ActivityController<TripNewActivity> controller = signedOutFormNamed("Undated");
        TripNewActivity activity = controller.get();
        activity.findViewById(R.id.layout_right_menu).performClick(); // to the login screen
        User me = logInBehind(controller, "13800000106");
        assertEquals(activity.getString(R.string.trip_add_begin_date), TripUsers.lastToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, TripUsers.data(listOf(me)).getAsJsonArray("list").size());
    }

    @Test
    public void todayInTheCalendarIsAFifthLargerThanTheOtherDays() throws Exception {
        TripNewActivity activity = open();
        activity.findViewById(R.id.item_time_begin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckedTextView today = decorated(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TextPaint paint = new TextPaint();
        paint.setTextSize(today.getTextSize());
        for (MetricAffectingSpan span : ((Spanned) today.getText()).getSpans(0, 1, MetricAffectingSpan.class)) {
            span.updateMeasureState(paint);
        }
        assertEquals(today.getTextSize() * 1.2f, paint.getTextSize(), 0.5f);
    }

    /** The one day of the calendar whose label carries spans: today's. */
    private static CheckedTextView decorated(View view) {
        if (view instanceof CheckedTextView && ((CheckedTextView) view).getText() instanceof Spanned) return (CheckedTextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckedTextView day = decorated(((ViewGroup) view).getChildAt(i));
            if (day != null) return day;
        }
        return null;
    }

    private static String listOf(User user) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        com.drarinix.zhangtu.mode.TripApi.getTripList(user.uid, user.uid, 1, 10, "list-check", reply);
        return reply.await();
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theCalendarsButtonsShowWithThePhoneHeldSideways() throws Exception {
        TripUsers.logIn(server, "13800000104", "walker");
        open().findViewById(R.id.item_time_begin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.wholeOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.textView_ok)));
    }
}
