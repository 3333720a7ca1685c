package com.drarinix.zhangtu.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.MessageApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The personal messages: comments and trip invitations, and the lists of likes (a like taken back and given again listed once) and shares. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageTest {

    @Rule
    public ServerRule server = new ServerRule();

    private User me;
    private User other;
    private String record;

    @Before
    public void aFriendReactsToMyRecord() throws Exception {
        other = Accounts.register(server, "13800000402", "secret");
        me = Accounts.signedIn(server, "13800000401", "secret");
        record = SocialData.publishRecord(me.uid, "Tea fields at dawn");
        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Lovely light", other, "", "comment", r));
        SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(record), "1", "like", other, "0", r));
        SocialData.call(r -> BaseApi.addShare(other.uid, 1, record, "1", "share", r));
    }

    @Test
    public void withTheServerDownTheMessagesSayTheNetworkFailed() throws Exception {
        server.server.stop();
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ShadowToast.reset();
        screen.findViewById(R.id.layout_like).performClick(); // the likes, as far out of reach, say so too
        Activity likes = Robolectric.buildActivity(PersonalMessageLikeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ShadowToast.reset();
        screen.findViewById(R.id.layout_share).performClick(); // the shares too, and neither list's spinner goes on turning
        Activity shares = Robolectric.buildActivity(PersonalMessageShareActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        for (Activity list : Arrays.asList(likes, shares)) assertFalse(list.getLocalClassName(), ((SwipeRefreshLayout) list.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void behindANetworksSignInPageTheMessageListsStayOpenAndTheirSpinnersStop() throws Exception {
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers each list
        try {
            for (Class<? extends Activity> list : Arrays.asList(PersonalMessageActivity.class, PersonalMessageLikeActivity.class, PersonalMessageShareActivity.class)) {
                Activity screen = Robolectric.buildActivity(list).setup().get();
                ServerRule.idleUntilRepliesAreIn();
                assertFalse(list.getSimpleName(), ((SwipeRefreshLayout) screen.findViewById(R.id.layout_swipe)).isRefreshing());
            }
        } finally {
            BaseApi.apiBaseUrl = online;
        }
    }

    @Test
    public void commentsAndInvitationsAreListedAndAReplyOpensTheRecord() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "", "answer", r));
        String trip = new Gson().fromJson(SocialData.call(r -> BaseApi.addTrip(other.uid,
                "{\"trip_name\":\"Autumn walk\",\"join_check\":\"0\"}", "trip", r)), JsonObject.class)
                .getAsJsonObject("data").get("trip_id").getAsString();
        SocialData.call(r -> TripApi.inviteJoin(other.uid, other.username, trip, me.uid, "invite", r));
        SocialData.call(r -> TripApi.inviteJoin(other.uid, other.username, trip, me.uid, "invite", r)); // sent again
        String list = SocialData.call(r -> MessageApi.getMessageList(me.uid, "m", r));
        assertEquals(list, 1, list.split("Autumn walk", -1).length - 1); // listed once

        SocialData.call(r -> BaseApi.addShare(other.uid, 1, record, "1", "share", r)); // shared twice
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        View root = Screens.root(screen);
        View invite = Screens.row(root, "Autumn walk");
        assertEquals("接受", ((TextView) invite.findViewById(R.id.button_accept)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.textView_love)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.textView_share)).getText().toString());
        assertFalse("the spinner stops", ((SwipeRefreshLayout) screen.findViewById(R.id.layout_swipe)).isRefreshing());
        int[] reloads = {0}; // the trip lists are told of the joined trip
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { reloads[0]++; }
        }, new IntentFilter("action_reference_trip"));
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of the server's reach: it says so and its spinner stops
        invite.findViewById(R.id.button_accept).performClick();
        ServerRule.idleUntil(() -> screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.layout_swipe)).isRefreshing());
        BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers the next tap
        try {
            invite.findViewById(R.id.button_accept).performClick();
            ServerRule.idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertEquals("it says so, as the trip messages screen does", screen.getString(R.string.str_data_failed), Accounts.lastToast());
        invite.findViewById(R.id.button_accept).performClick(); // answered from its row, as on the trip messages screen
        ServerRule.idleUntil(() -> "已接受".contentEquals(((TextView) Screens.inRow(root, "Autumn walk", R.id.button_refuse)).getText()));
        assertEquals(1, reloads[0]);
        assertTrue(SocialData.call(r -> MessageApi.getMessageList(me.uid, "m", r)).contains("\"invite_status\":\"1\""));

        assertEquals(other.username, ((TextView) Screens.inRow(root, "Lovely light", R.id.textView_name)).getText().toString());
        Screens.inRow(root, "Lovely light", R.id.button_reply).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(record, detail.getStringExtra("recordid"));
        assertEquals(other.username, detail.getStringExtra("username"));
        assertEquals("the box answers the friend's comment", new Gson().fromJson(SocialData.call(r -> TripApi.getRecordOrTripCommentList(record, 1, 1, 10, "c", r)),
                JsonObject.class).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("comment_id").getAsString(), detail.getStringExtra("commentId"));
        SocialData.call(r -> TripApi.disband(trip, other.uid, "disband", r)); // its invitation goes with the trip
        assertFalse(SocialData.call(r -> MessageApi.getMessageList(me.uid, "m", r)).contains("\"invite\""));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.row(root, "没有更多了"); // the list says it ends
    }

    @Test
    public void theHeaderOpensTheListsOfWhoLikedAndWhoShared() throws Exception {
        SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(record), "3", "like", other, "1", r)); // taken back
        SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(record), "3", "like", other, "0", r)); // and given again
        String trip = new Gson().fromJson(SocialData.call(r -> BaseApi.addTrip(me.uid,
                "{\"trip_name\":\"Lake days\",\"join_check\":\"0\"}", "trip", r)), JsonObject.class)
                .getAsJsonObject("data").get("trip_id").getAsString();
        SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(trip), "4", "like", other, "0", r)); // a trip, listed as no record
        byte[] pic = {1};
        String three = server.server.backend().addRecord(me.uid, "{\"content\":\"Three views\"}", pic, pic, pic);
        SocialData.call(r -> BaseApi.addShare(other.uid, 1, three, "1", "share", r)); // its share's row shows three pictures
        User fan = Accounts.register(server, "13800000403", "secret");
        String one = server.server.backend().addRecord(me.uid, "{\"content\":\"One view\"}", pic);
        SocialData.call(r -> BaseApi.likeItem(fan.uid, Integer.parseInt(one), "3", "like", fan, "0", r)); // its like's row shows its one picture
        ageMessages(300); // sent five minutes ago
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        assertEquals("5分钟前", ((TextView) Screens.inRow(Screens.root(screen), "Lovely light", R.id.textView_time)).getText().toString());

        screen.findViewById(R.id.layout_like).performClick();
        Intent likes = shadowOf(screen).getNextStartedActivity();
        PersonalMessageLikeActivity likeList = Robolectric.buildActivity(PersonalMessageLikeActivity.class, likes).setup().get();
        View likeRow = Screens.row(Screens.root(likeList), other.username);
        assertNotNull(Screens.withText(likeRow, "赞了你的游记"));
        View oneRow = Screens.row(Screens.root(likeList), fan.username);
        assertTrue("one picture", oneRow.findViewById(R.id.draweeView_img01).isShown() && !oneRow.findViewById(R.id.draweeView_img02).isShown());
        assertEquals("5分钟前", ((TextView) likeRow.findViewById(R.id.textView_time)).getText().toString());
        RecyclerView likeRows = (RecyclerView) likeRow.getParent();
        int listed = 0;
        for (int i = 0; i < likeRows.getChildCount(); i++) {
            listed += Screens.withText(likeRows.getChildAt(i), other.username) != null ? 1 : 0;
        }
        assertEquals("the liker is listed once", 1, listed);
        ageMessages(7200); // two hours older
        likeList.onRefresh();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("2小时前", ((TextView) Screens.row(Screens.root(likeList), other.username).findViewById(R.id.textView_time)).getText().toString());
        int rows = likeRows.getAdapter().getItemCount();
        String day = new java.text.SimpleDateFormat("yyyy/MM/dd").format(ageMessages(86400) * 1000); // and a day before that
        likeList.onRefresh(); // pulled down: listed afresh
        ServerRule.idleUntilRepliesAreIn();
        assertEquals(rows, likeRows.getAdapter().getItemCount());
        String shown = ((TextView) Screens.row(Screens.root(likeList), other.username).findViewById(R.id.textView_time)).getText().toString();
        assertTrue(shown, shown.matches(day + " \\d\\d:\\d\\d")); // over a day old: its date and time

        screen.findViewById(R.id.layout_share).performClick();
        Intent shares = shadowOf(screen).getNextStartedActivity();
        PersonalMessageShareActivity shareList = Robolectric.buildActivity(PersonalMessageShareActivity.class, shares).setup().get();
        RecyclerView shareRows = (RecyclerView) Screens.row(Screens.root(shareList), other.username).getParent();
        assertEquals("the newest share's three pictures", View.VISIBLE, Screens.row(Screens.root(shareList), other.username).findViewById(R.id.draweeView_img03).getVisibility());
        int shared = shareRows.getAdapter().getItemCount() + 1;
        SocialData.call(r -> BaseApi.addShare(other.uid, 1, record, "1", "share", r)); // one more share
        shareList.onRefresh(); // pulled down: listed afresh
        ServerRule.idleUntilRepliesAreIn();
        assertEquals(shared, shareRows.getAdapter().getItemCount());
    }

    /** Moves every message on the server back by seconds; returns the last one's new time. */
    private long ageMessages(long seconds) throws Exception {
        Field messages = server.server.backend().getClass().getDeclaredField("messages");
        messages.setAccessible(true);
        long last = 0;
        for (Object message : (List<?>) messages.get(server.server.backend())) {
            Field time = message.getClass().getDeclaredField("time");
            time.setAccessible(true);
            time.setLong(message, last = time.getLong(message) - seconds);
        }
        return last;
    }

    /** The last row before the footer, once the list that shows text has been scrolled to its end. */
    private static View lastRow(Activity screen, String text) throws Exception {
        RecyclerView list = (RecyclerView) Screens.row(Screens.root(screen), text).getParent();
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView;
    }

    @Test
    public void rowsOfTheTextOnlyRecordShowNoPictureOfAnotherRecordAfterScrolling() throws Exception {
        String photo = SocialData.recordWithTwoPictures(server, me.uid, "");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String single = server.server.backend().addRecord(me.uid, "{\"content\":\"One photo\"}", jpeg.toByteArray());
        SocialData.call(r -> BaseApi.addRecordOrTripComment(single, 1, "", "Just the one", other, "", "comment", r));
        for (int k = 0; k < 15; k++) {
            String text = "Photo comment " + k;
            SocialData.call(r -> BaseApi.addRecordOrTripComment(photo, 1, "", text, other, "", "comment", r));
            SocialData.call(r -> BaseApi.addShare(other.uid, 1, photo, "1", "share", r));
        }
        PersonalMessageActivity comments = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        View row = lastRow(comments, "Photo comment 14");
        assertNotNull(Screens.withText(row, "Lovely light")); // the comment on the text-only record, the oldest
        assertEquals(View.GONE, row.findViewById(R.id.draweeView_img01).getVisibility());
        assertEquals("the one picture of the record before it", View.VISIBLE, Screens.inRow(Screens.root(comments), "Just the one", R.id.draweeView_img01).getVisibility());
        PersonalMessageShareActivity shares = Robolectric.buildActivity(PersonalMessageShareActivity.class).setup().get();
        assertEquals(View.GONE, lastRow(shares, other.username).findViewById(R.id.draweeView_img01).getVisibility());
    }

    @Test
    public void anAcceptedInvitationLooksAndActsTheSameWhetherItsRowIsFreshOrReused() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "", "answer", r));
        for (int i = 0; i < 16; i++) {
            String name = "Trip " + i;
            String trip = new Gson().fromJson(SocialData.call(r -> BaseApi.addTrip(other.uid,
                    "{\"trip_name\":\"" + name + "\",\"join_check\":\"0\"}", "trip", r)), JsonObject.class)
                    .getAsJsonObject("data").get("trip_id").getAsString();
            SocialData.call(r -> TripApi.inviteJoin(other.uid, other.username, trip, me.uid, "invite", r));
        }
        // the older six are accepted (listed below), the next five refused, the newest five open (on top)
        JsonObject list = new Gson().fromJson(SocialData.call(r -> MessageApi.getMessageList(me.uid, "m", r)), JsonObject.class);
        JsonObject[] late = {null};
        for (JsonElement e : list.getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject invite = e.getAsJsonObject().getAsJsonObject("msg_body").getAsJsonObject("invite");
            int n = invite == null ? 16 : Integer.parseInt(invite.get("trip_name").getAsString().substring(5));
            late[0] = n == 14 ? invite : late[0];
            if (n < 11) {
                SocialData.call(r -> TripApi.doInvite(invite.get("trip_id").getAsString(), invite.get("invite_id").getAsString(), me.uid, n < 6 ? 1 : 2, "deal", r));
            }
        }
        PersonalMessageActivity screen = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) Screens.row(Screens.root(screen), "Trip 15").getParent();
        SocialData.call(r -> TripApi.doInvite(late[0].get("trip_id").getAsString(), late[0].get("invite_id").getAsString(), me.uid, 1, "deal", r)); // answered elsewhere meanwhile
        Screens.inRow(Screens.root(screen), "Trip 14", R.id.button_accept).performClick(); // accepted here too: the server's word
        ServerRule.idleUntil(() -> "邀请已处理".equals(Accounts.lastToast()));
        Screens.inRow(Screens.root(screen), "Trip 15", R.id.button_refuse).performClick(); // an open one refused from its row
        ServerRule.idleUntil(() -> "已拒绝".contentEquals(((TextView) Screens.inRow(Screens.root(screen), "Trip 15", R.id.button_refuse)).getText()));
        int accepted = 0;
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView button = rows.getChildAt(i).findViewById(R.id.button_refuse);
                if (button != null && "已接受".contentEquals(button.getText())) {
                    accepted++;
                    assertTrue("an accepted invitation's row is not greyed out as a refused one", button.isEnabled());
                    button.performClick(); // a label: it refuses no invitation whose row it took over
                }
            }
            rows.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(accepted > 0);
        String now = SocialData.call(r -> MessageApi.getMessageList(me.uid, "m", r));
        assertEquals("still five refused, and Trip 15", 6, now.split("\"invite_status\":\"2\"", -1).length - 1);
    }
}
