package com.drarinix.zhangtu.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Members of a trip: inviting friends (member manager, add-player list), answering in the trip
 * messages (TripMessageActivity), join requests and removing a member (TripMemberManagerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TripMembersTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The screen's views, after letting its delayed work (like the friend list's 300 ms) run. */
    private static View root(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /** Waits until a row shows text, then presses the view with this id in that row. */
    private static void press(Activity activity, String text, int id) throws Exception {
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(activity), text, id) != null);
        View button = TripUsers.inRowOf(root(activity), text, id);
        assertTrue("only a shown button can be pressed", button.isShown());
        button.performClick();
    }

    /** The member manager of a trip, opened as the trip's header opens it. */
    private static TripMemberManagerActivity members(String tripId) {
        Trip trip = new Trip();
        trip.trip_id = tripId;
        Intent intent = new Intent().putExtra("trip", trip);
        return Robolectric.buildActivity(TripMemberManagerActivity.class, intent).setup().get();
    }

    private static int memberState(User user, String tripId) throws Exception {
        return TripUsers.tripOnServer(user.uid, tripId).get("is_members").getAsInt();
    }

    /** An outsider asks to join a trip whose creator checks each request. */
    private static void askToJoin(User owner, User outsider, String tripId) throws Exception {
        ServerRule.Reply check = new ServerRule.Reply();
        BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", check);
        TripUsers.data(check.await());
        ServerRule.Reply join = new ServerRule.Reply();
        TripApi.userJoin(tripId, outsider.uid, "I am Bo", "join", join);
        TripUsers.data(join.await());
    }

    @Test
    public void aMemberListTheServerNeverSendsSaysSo() throws Exception {
        TripUsers.logIn(server, "13800000330", "Ann");
        server.server.stop();
        TripMemberManagerActivity manager = members("1");
        ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
    }

    @Test
    public void theCreatorInvitesAFriendWhoAcceptsInTheTripMessages() throws Exception {
        User friend = TripUsers.logIn(server, "13800000301", "Bo");
        User third = TripUsers.logIn(server, "13800000303", "Cy");
        User owner = TripUsers.logIn(server, "13800000302", "Ann");
        TripUsers.befriend(owner, friend);
        String tripId = TripUsers.newTrip(owner, "Lake tour");

        TripMemberManagerActivity manager = members(tripId);
        CngToolBar toolbar = manager.findViewById(R.id.toolbar);
        ServerRule.idleUntil(() -> manager.getString(R.string.member_manager_add).contentEquals(toolbar.getRightText().getText()));
        manager.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Bo", R.id.checkbox_container) != null);
        assertTrue("the friends counted", TripUsers.withText(root(manager), "1 位玩伴") != null);
        TripUsers.inRowOf(root(manager), "Bo", R.id.user_container).performClick(); // the friend's name opens the friend's page
        assertEquals(com.drarinix.zhangtu.activity.personal.PersonalOtherActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        View box = TripUsers.inRowOf(root(manager), "Bo", R.id.checkbox_container); // a finger on the friend's box picks the friend
        assertTrue("the invite bar shows", manager.findViewById(R.id.txt_enter).isShown());
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.getWidth() / 2f, box.getHeight() / 2f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.getWidth() / 2f, box.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("one of 19 chosen", TripUsers.withText(root(manager), "已选 1 / 19") != null);
        box.performClick(); // a second tap takes the friend off: nothing to send
        assertFalse(manager.findViewById(R.id.txt_enter).isEnabled());
        box.performClick();
        manager.findViewById(R.id.txt_enter).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.invit_successed).equals(TripUsers.lastToast()));
        assertNull("the friends to invite close", manager.findViewById(R.id.txt_enter));

        TripUsers.use(friend);
        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Lake tour") != null);
        assertEquals("Ann", ((TextView) TripUsers.inRowOf(root(messages), "Lake tour", R.id.txt_name)).getText().toString());
        assertEquals("邀请你加入行程 Lake tour", ((TextView) TripUsers.inRowOf(root(messages), "Lake tour", R.id.txt_desc)).getText().toString());
        assertTrue(((TextView) TripUsers.inRowOf(root(messages), "Lake tour", R.id.txt_time)).getText().toString().endsWith("前")); // sent moments ago
        int[] reloads = TripUsers.heard("action_reference_trip");
        press(messages, "Lake tour", R.id.btn_accept);
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Lake tour") == null);
        assertEquals(2, memberState(friend, tripId));
        assertEquals("the trip lists take the joined trip", 1, reloads[0]);
        owner.groupright.trip_max_member = 6; // the server's member limit for Ann: six
        TripUsers.use(owner); // Bo, now a member, is counted among the chosen when more are invited
        TripUsers.befriend(owner, third);
        TripMemberManagerActivity again = members(tripId);
        ServerRule.idleUntil(() -> again.getString(R.string.member_manager_add).contentEquals(((CngToolBar) again.findViewById(R.id.toolbar)).getRightText().getText()));
        again.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(root(again), "已选 1 / 5") != null);
        int[] member = TripUsers.inRowOf(root(again), "Bo", R.id.checkbox_player).getDrawableState();
        assertTrue("the member's box shows checked and locked", android.util.StateSet.stateSetMatches(new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, member));
        TripUsers.inRowOf(root(again), "Cy", R.id.checkbox_container).performClick(); // only Cy is asked
        again.findViewById(R.id.txt_enter).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertNull(again.findViewById(R.id.txt_enter));
        TripMemberManagerActivity waiting = members(tripId); // Cy, asked, waits for his answer
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(waiting), "Cy", R.id.txt_status_2) != null);
        assertEquals("等待对方接受", ((TextView) TripUsers.inRowOf(root(waiting), "Cy", R.id.txt_status_2)).getText().toString());
        TripUsers.use(friend); // Bo, a member but not the creator, sees Cy's invitation as not yet answered
        TripMemberManagerActivity asMember = members(tripId);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(asMember), "Cy", R.id.txt_status_2) != null);
        assertEquals("未处理", ((TextView) TripUsers.inRowOf(root(asMember), "Cy", R.id.txt_status_2)).getText().toString());
    }

    @Test
    public void tripMessagesOutOfReachSayTheNetworkFailed() throws Exception {
        TripUsers.logIn(server, "13800000321", "Bo");
        server.server.stop();
        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> messages.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendsLongNameLeavesTheGenderMarkInTheRow() throws Exception {
        User friend = TripUsers.logIn(server, "13800000315", "Bartholomew Montgomery-Fitzwilliam Jr");
        SocialData.call(r -> UserApi.setGender(friend.uid, "1", "gender", r));
        User owner = TripUsers.logIn(server, "13800000316", "Ann");
        TripUsers.befriend(owner, friend);
        TripMemberManagerActivity manager = friendsToInvite(owner);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Bartholomew", R.id.img_gender) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View gender = TripUsers.inRowOf(root(manager), "Bartholomew", R.id.img_gender);
        assertTrue("the man's mark shown whole", gender.getVisibility() == View.VISIBLE && gender.getWidth() > 0 && gender.getWidth() == gender.getMeasuredWidth());
    }

    @Test
    public void aPullOnTheFriendsToInviteLeavesNoSpinnerTurning() throws Exception {
        User friend = TripUsers.logIn(server, "13800000313", "Bo");
        User owner = TripUsers.logIn(server, "13800000314", "Ann");
        TripUsers.befriend(owner, friend);
        TripMemberManagerActivity manager = friendsToInvite(owner);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Bo", R.id.checkbox_container) != null);
        SwipeRefreshLayout friends = manager.findViewById(R.id.layout_swipe); // the list shows its loading only; nothing listens for a pull
        Screens.pull(friends);
        assertFalse(friends.isRefreshing());
        TripUsers.inRowOf(root(manager), "Bo", R.id.checkbox_container).performClick();
        com.drarinix.zhangtu.mode.BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // an invite sent out of the server's reach says so
        manager.findViewById(R.id.txt_enter).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        assertFalse(friends.isRefreshing());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        manager.findViewById(R.id.title_bar).findViewById(R.id.layout_left_menu).performClick(); // back to the members
        assertNull(manager.findViewById(R.id.txt_enter));
        ServerRule.idleUntilRepliesAreIn();
        ShadowToast.reset();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/";
        manager.findViewById(R.id.layout_right_menu).performClick(); // the friends asked for out of reach: it says so and its spinner stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list is asked for once it has opened
        ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) manager.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void acceptingAnInvitationToATripSinceDisbandedShowsTheServersWordAndDropsIt() throws Exception {
        User friend = TripUsers.logIn(server, "13800000309", "Bo");
        User owner = TripUsers.logIn(server, "13800000310", "Ann");
        String tripId = TripUsers.newTrip(owner, "Short-lived trip");
        ServerRule.Reply invite = new ServerRule.Reply();
        TripApi.inviteJoin(owner.uid, "Ann", tripId, friend.uid, "invite", invite);
        TripUsers.data(invite.await());

        TripUsers.use(friend);
        acceptOnceDisbanded(owner, tripId);
        assertEquals("邀请不存在", TripUsers.lastToast());
    }

    @Test
    public void anInvitationRefusedInTheTripMessagesLeavesTheInviteeOut() throws Exception {
        User friend = TripUsers.logIn(server, "13800000322", "Bo");
        User owner = TripUsers.logIn(server, "13800000323", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        TripUsers.data(SocialData.call(r -> TripApi.inviteJoin(owner.uid, "Ann", tripId, friend.uid, "invite", r)));
        TripUsers.use(friend);
        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        press(messages, "Lake tour", R.id.btn_refuse);
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Lake tour") == null);
        assertEquals("not a member", 0, memberState(friend, tripId));
    }

    @Test
    public void lettingInARequestToATripSinceDisbandedShowsTheServersWordAndDropsIt() throws Exception {
        User outsider = TripUsers.logIn(server, "13800000318", "Bo");
        User owner = TripUsers.logIn(server, "13800000319", "Ann");
        String tripId = TripUsers.newTrip(owner, "Short-lived trip");
        askToJoin(owner, outsider, tripId);

        acceptOnceDisbanded(owner, tripId);
        assertEquals("足迹不存在", TripUsers.lastToast());
    }

    /** Opens the trip messages, disbands the trip "Short-lived trip" and accepts its message, which leaves the list. */
    private static void acceptOnceDisbanded(User owner, String tripId) throws Exception {
        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Short-lived trip") != null);
        ServerRule.Reply disband = new ServerRule.Reply();
        TripApi.disband(tripId, owner.uid, "disband", disband);
        TripUsers.data(disband.await());

        press(messages, "Short-lived trip", R.id.btn_accept);
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Short-lived trip") == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the refuse button is drawn
    public void theCreatorLetsARequestInFromTheMemberManager() throws Exception {
        User outsider = TripUsers.logIn(server, "13800000303", "Bo");
        User late = TripUsers.logIn(server, "13800000313", "Cy");
        User owner = TripUsers.logIn(server, "13800000304", "Ann");
        String tripId = TripUsers.newTrip(owner, "Checked trip");
        askToJoin(owner, outsider, tripId);
        askToJoin(owner, late, tripId);

        TripMemberManagerActivity manager = members(tripId);
        ServerRule.idleUntil(() -> TripUsers.withText(root(manager), "等待通过（2）") != null);
        assertEquals("the request's words", "I am Bo", ((TextView) TripUsers.inRowOf(root(manager), "Bo", R.id.txt_player_des)).getText().toString());
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("拒绝 reads on its button", Screens.wordContrast((TextView) TripUsers.inRowOf(root(manager), "Cy", R.id.txt_status_2)) >= 3);
        press(manager, "Cy", R.id.txt_status_2); // refused: the request leaves the list
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Cy", R.id.txt_status_2) == null);
        int[] reloads = TripUsers.heard("action_reference_trip");
        int[] header = TripUsers.heard("action_refresh_trip_record_head_member_num");
        press(manager, "Bo", R.id.txt_status_1);
        ServerRule.idleUntil(() -> memberState(outsider, tripId) == 2);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Bo", R.id.txt_status_1) == null); // once its reply is in
        ServerRule.idleUntil(() -> reloads[0] == 1); // the trip lists' member counts follow
        assertEquals("the trip page's header counts one more", 1, header[0]);
    }

    @Test
    public void theCreatorRefusesARequestInTheTripMessages() throws Exception {
        User outsider = TripUsers.logIn(server, "13800000305", "Bo");
        User owner = TripUsers.logIn(server, "13800000306", "Ann");
        String tripId = TripUsers.newTrip(owner, "Closed trip");
        askToJoin(owner, outsider, tripId);
        askToJoin(owner, outsider, tripId); // asked again (the trip page's Join stays while a request waits): one message

        TripMessageActivity messages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "申请加入你的行程 Closed trip") != null);
        press(messages, "Closed trip", R.id.btn_refuse);
        ServerRule.idleUntil(() -> TripUsers.withText(root(messages), "Closed trip") == null);
        assertEquals(0, memberState(outsider, tripId));
        ServerRule.Reply left = new ServerRule.Reply();
        TripApi.sendTripMessage(owner.uid, "left", left);
        assertEquals(0, TripUsers.data(left.await()).getAsJsonArray("list").size());
    }

    @Test
    public void anOutsidersRequestFromTheMemberManagerWaitsThere() throws Exception {
        User owner = TripUsers.logIn(server, "13800000311", "Ann");
        String tripId = TripUsers.newTrip(owner, "Checked trip");
        ServerRule.Reply check = new ServerRule.Reply();
        BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", check);
        TripUsers.data(check.await());
        TripUsers.logIn(server, "13800000312", "Bo");

        TripMemberManagerActivity manager = members(tripId);
        CngToolBar toolbar = manager.findViewById(R.id.toolbar);
        ServerRule.idleUntil(() -> manager.getString(R.string.trip_add_trip).contentEquals(toolbar.getRightText().getText()));
        manager.findViewById(R.id.layout_right_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.trip_already_add_trip).contentEquals(toolbar.getRightText().getText()));
        ServerRule.Reply state = new ServerRule.Reply();
        TripApi.checkJoin(SharedPreferencesUtil.getInstance().getUid(), tripId, "joincheck", state);
        assertEquals(1, TripUsers.data(state.await()).get("join_status").getAsInt());
    }

    @Test
    public void anOutsiderWhoJoinsFromTheMemberManagerTellsTheTripLists() throws Exception {
        User owner = TripUsers.logIn(server, "13800000315", "Ann");
        String tripId = TripUsers.newTrip(owner, "Open trip");
        TripUsers.logIn(server, "13800000316", "Bo");

        TripMemberManagerActivity manager = members(tripId);
        CngToolBar toolbar = manager.findViewById(R.id.toolbar);
        ServerRule.idleUntil(() -> manager.getString(R.string.trip_add_trip).contentEquals(toolbar.getRightText().getText()));
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of reach at first: told so
        manager.findViewById(R.id.layout_right_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        int[] reloads = TripUsers.heard("action_reference_trip");
        manager.findViewById(R.id.layout_right_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.member_manager_quit_trip).contentEquals(toolbar.getRightText().getText()));
        assertEquals(1, reloads[0]); // the trips tab lists the trip joined
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGroupRowShowsOnlyItsCountAndItsOwnArrow() throws Exception {
        TripMemberManagerActivity manager = members(TripUsers.newTrip(TripUsers.logIn(server, "13800000318", "Ann"), "Small trip"));
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Ann", R.id.txt_right) != null);
        ExpandableListView list = manager.findViewById(R.id.exlist_member_manager);
        View group = list.getChildAt(0); // the members' count, the list's first row
        Bitmap shown = Bitmap.createBitmap(list.getWidth(), group.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap row = Bitmap.createBitmap(list.getWidth(), group.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shown));
        group.draw(new Canvas(row));
        assertTrue("no second expand mark drawn over the count", shown.sameAs(row));
    }

    @Test
    public void theCreatorsLabelKeepsNoRemoveButtonLookAfterScrolling() throws Exception {
        User owner = TripUsers.logIn(server, "13800000317", "Ann");
        String tripId = TripUsers.newTrip(owner, "Crowded trip");
        for (int i = 0; i < 14; i++) {
            User member = TripUsers.logIn(server, "138000005" + (10 + i), "Member" + i);
            ServerRule.Reply join = new ServerRule.Reply();
            TripApi.userJoin(tripId, member.uid, "", "join", join);
            TripUsers.data(join.await());
        }
        TripUsers.use(owner);
        TripMemberManagerActivity manager = members(tripId);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Ann", R.id.txt_right) != null);
        ExpandableListView list = manager.findViewById(R.id.exlist_member_manager);
        for (int i = 0; i < 80; i++) { // a finger scrolls to the end and back: the creator's row is bound onto a reused one
            list.scrollListBy(i < 40 ? 40 : -40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView creator = (TextView) TripUsers.inRowOf(root(manager), "Ann", R.id.txt_right);
        assertEquals("创建者", creator.getText().toString());
        assertNull("no yellow 移除 button behind the label", creator.getBackground());
    }

    @Test
    public void theCreatorRemovesAMember() throws Exception {
        User member = TripUsers.logIn(server, "13800000307", "Bo");
        User owner = TripUsers.logIn(server, "13800000308", "Ann");
        String tripId = TripUsers.newTrip(owner, "Crowded trip");
        ServerRule.Reply join = new ServerRule.Reply();
        TripApi.userJoin(tripId, member.uid, "", "join", join);
        TripUsers.data(join.await());
        ServerRule.Reply male = new ServerRule.Reply();
        UserApi.setGender(member.uid, "1", "gender", male);
        TripUsers.data(male.await());
        Trip trip = new Trip();
        trip.trip_id = tripId;
        TripRecordListActivity page = Robolectric.buildActivity(TripRecordListActivity.class, new Intent().putExtra("trip", trip)).setup().get();
        ServerRule.idleUntil(() -> TripUsers.withText(root(page), "2 位成员") != null); // the trip's page, under its member manager

        TripMemberManagerActivity manager = members(tripId);
        press(manager, "Bo", R.id.avatarView); // his page
        assertEquals(member.uid, shadowOf(manager).getNextStartedActivity().getStringExtra("uid"));
        int[] reloads = TripUsers.heard("action_reference_trip");
        TextView remove = (TextView) TripUsers.inRowOf(root(manager), "Bo", R.id.txt_right);
        assertTrue("移除 reads white on its button", ColorUtils.calculateContrast(remove.getCurrentTextColor(),
                ((GradientDrawable) remove.getBackground().getCurrent()).getColor().getDefaultColor()) >= 3);
        press(manager, "Bo", R.id.txt_right);
        assertEquals(R.drawable.icon_man, shadowOf(((ImageView) TripUsers.inRowOf(root(manager), "Bo", R.id.imageView_gender)).getDrawable()).getCreatedFromResId()); // his mark
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> memberState(member, tripId) == 0);
        ServerRule.idleUntil(() -> TripUsers.withText(root(manager), "Bo") == null);
        ServerRule.idleUntil(() -> reloads[0] == 1);
        ServerRule.idleUntil(() -> manager.getString(R.string.trip_delete_member_successed, "Bo").equals(TripUsers.lastToast())); // and says so
        ServerRule.idleUntil(() -> "1 位成员".equals(TripUsers.withText(root(page), " 位成员").getText().toString())); // its header counts one fewer
    }

    @Test
    public void turningTheScreenKeepsOneMemberManager() throws Exception {
        Trip trip = new Trip();
        trip.trip_id = TripUsers.newTrip(TripUsers.logIn(server, "13800000320", "Ann"), "Lake tour");
        TripMemberManagerActivity manager = Robolectric.buildActivity(TripMemberManagerActivity.class,
                new Intent().putExtra("trip", trip)).setup().recreate().get(); // turned once
        assertEquals(1, manager.getSupportFragmentManager().getFragments().size());
    }

    /** The owner's new trip's members, switched to the friends to invite by the bar's add button. */
    private static TripMemberManagerActivity friendsToInvite(User owner) throws Exception {
        TripMemberManagerActivity manager = members(TripUsers.newTrip(owner, "Lake tour"));
        CngToolBar toolbar = manager.findViewById(R.id.toolbar);
        ServerRule.idleUntil(() -> manager.getString(R.string.member_manager_add).contentEquals(toolbar.getRightText().getText()));
        manager.findViewById(R.id.layout_right_menu).performClick();
        return manager;
    }
}
