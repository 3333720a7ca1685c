package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Commenting on a record of a trip (TripOrRecordCommentActivity) while the trip's page is open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the trip's header alone fills a small screen
public class TripCommentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /** The comment screen as a record's detail opens it (type 1: a record). */
    private static TripOrRecordCommentActivity commentOn(String recordId) {
        Intent intent = new Intent().putExtra("item_id", recordId).putExtra("comment_id", "")
                .putExtra("comment_name", "").putExtra("item_type", 1);
        return Robolectric.buildActivity(TripOrRecordCommentActivity.class, intent).setup().get();
    }

    private static JsonObject comments(String recordId) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        TripApi.getRecordOrTripCommentList(recordId, 1, 1, 10, "comments", reply);
        return TripUsers.data(reply.await());
    }

    @Test
    public void aCommentIsSentAndCountedOnTheTripsPage() throws Exception {
        User owner = TripUsers.logIn(server, "13800000901", "Ann");
        String tripId = TripUsers.newTrip(owner, "Talked-about trip");
        String recordId = TripUsers.record(owner, tripId, "Boats at dawn");
        Trip trip = new Trip();
        trip.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class,
                new Intent().putExtra("trip", trip)).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "Boats at dawn") != null);

        TripOrRecordCommentActivity comment = commentOn(recordId);
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("Lovely light");
        assertEquals("12", ((android.widget.TextView) comment.findViewById(R.id.textview_num)).getText().toString());
        Screens.pressKeyboardAction(comment.findViewById(R.id.edit_comment)); // the keyboard's send key
        ServerRule.idleUntil(comment::isFinishing);
        assertEquals("评论成功...", TripUsers.lastToast());

        JsonObject sent = comments(recordId);
        assertEquals("Lovely light", sent.getAsJsonArray("list").get(0).getAsJsonObject().get("comment_msg").getAsString());
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(page), "Boats at dawn", R.id.textView_comment) != null
                && "1".contentEquals(((android.widget.TextView) TripUsers.inRowOf(root(page), "Boats at dawn", R.id.textView_comment)).getText()));
    }

    @Test
    public void aCommentAnsweredByANetworksSignInPageSaysItFailedAndStays() throws Exception {
        User owner = TripUsers.logIn(server, "13800000903", "Ann");
        String recordId = TripUsers.record(owner, TripUsers.newTrip(owner, "Hotel trip"), "Lobby at night");
        TripOrRecordCommentActivity comment = commentOn(recordId);
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("Lovely lamps");
        ServerRule.tapAnsweredByASignInPage(comment.findViewById(R.id.textview_send)); // a network's sign-in page answers the comment
        assertEquals("评论失败...", TripUsers.lastToast());
        assertFalse(comment.isFinishing());
        SocialData.call(r -> TripApi.deleteRecord(recordId, "0", owner.uid, "gone", r)); // deleted on another phone: the server refuses
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("评论失败...", TripUsers.lastToast());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        User owner = TripUsers.logIn(server, "13800000902", "Ann");
        String recordId = TripUsers.record(owner, TripUsers.newTrip(owner, "Quiet trip"), "Still water");
        TripOrRecordCommentActivity comment = commentOn(recordId);
        comment.findViewById(R.id.textview_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refused before sending (a refusal by the server shows 评论失败...)", "评论内容不能为空...", TripUsers.lastToast());
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("   "); // spaces alone, which the review forms trim away
        comment.findViewById(R.id.textview_send).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("refused the same way", "评论内容不能为空...", TripUsers.lastToast());
        assertFalse(comment.isFinishing());
        assertEquals(0, comments(recordId).getAsJsonArray("list").size());
        comment.findViewById(R.id.linearlayout_closed).performClick(); // closed unsent
        assertTrue(comment.isFinishing());
    }
}
