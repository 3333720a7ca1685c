package com.drarinix.zhangtu.activity.trip;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.activity.personal.PersonalFavActivity;
import com.drarinix.zhangtu.activity.personal.PersonalTripActivity;
import com.drarinix.zhangtu.activity.player.FindFriendsActivity;
import com.drarinix.zhangtu.activity.player.FriendsTest;
import com.drarinix.zhangtu.activity.player.SearchFriendsActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.view.CngToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Joining and leaving a favourite trip from its row's action sheet (TripItemPresenter), leaving a
 * trip from its member manager, inviting players to it from the add-player list (search
 * and contact book, FindFriendsActivity and SearchFriendsActivity in trip mode), and letting a
 * request in while the network is down.
 */
@RunWith(RobolectricTestRunner.class)
public class TripJoinQuitInviteTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static View root(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /** The member manager of a trip, opened as the trip's header opens it, once its toolbar offers text. */
    /** Ann's new trip that checks who joins, with Bo's request to join it. */
    private static String askedToJoin(User ann, User bo, String name) throws Exception {
        String tripId = TripUsers.newTrip(ann, name);
        TripUsers.data(SocialData.call(r -> BaseApi.editTrip(ann.uid, tripId, "join_check", "1", "check", r)));
        TripUsers.data(SocialData.call(r -> TripApi.userJoin(tripId, bo.uid, "I am Bo", "join", r)));
        return tripId;
    }

    private static TripMemberManagerActivity members(String tripId, int rightText) throws Exception {
        Trip trip = new Trip();
        trip.trip_id = tripId;
        trip.trip_name = "Lake tour";
        TripMemberManagerActivity manager = Robolectric.buildActivity(TripMemberManagerActivity.class,
                new Intent().putExtra("trip", trip)).setup().get();
        CngToolBar toolbar = manager.findViewById(R.id.toolbar);
        ServerRule.idleUntil(() -> manager.getString(rightText).contentEquals(toolbar.getRightText().getText()));
        return manager;
    }

    /** Find friends in trip mode, as the add-player list of the member manager opens it. */
    private static FindFriendsActivity findFriends(String tripId) throws Exception {
        TripMemberManagerActivity manager = members(tripId, R.string.member_manager_add);
        manager.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> root(manager).findViewById(R.id.title_bar) != null);
        CngToolBar addPlayers = root(manager).findViewById(R.id.title_bar);
        assertEquals(manager.getString(R.string.trip_invite), addPlayers.getRightText().getText().toString());
        addPlayers.findViewById(R.id.layout_right_menu).performClick();
        return Screens.open(manager, FindFriendsActivity.class);
    }

    /** The trip messages that uid has open (invitations and requests), as the server lists them. */
    /** member joins the trip (it has no join check). */
    private static void join(String tripId, User member) throws Exception {
        ServerRule.Reply join = new ServerRule.Reply();
        TripApi.userJoin(tripId, member.uid, "", "join", join);
        TripUsers.data(join.await());
    }

    private static String tripMessagesOf(String uid) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        TripApi.sendTripMessage(uid, "tripmsg-check", reply);
        return TripUsers.data(reply.await()).getAsJsonArray("list").toString();
    }

    /** The user keeps the trip as a favourite, opens it on the favourites' trips tab and presses an entry of its row's action sheet, then OK. */
    private static PersonalFavActivity fromFavourites(User user, String tripId, int entry) throws Exception {
        Trip trip = JsonUtil.fromJson(TripUsers.tripOnServer(user.uid, tripId).toString(), Trip.class);
        DBUtils.insertFavTrip(RuntimeEnvironment.getApplication(), FavoriteConverter.toFavTrip(trip));
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(1);
        Screens.inRow(root(favourites), "Lake tour", R.id.imageview_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok); // none after a report
        if (ok != null) ok.performClick();
        return favourites;
    }

    /** The user opens the favourites' trips tab, presses entry of the kept trip's action sheet, then OK, and goes back before the reply to path comes. */
    private static void leftBeforeTheReply(String path, int entry) throws Exception {
        try (ServerRule.Hold h = new ServerRule.Hold(path)) {
            ActivityController<PersonalFavActivity> left = Robolectric.buildActivity(PersonalFavActivity.class).setup();
            ((ViewPager) left.get().findViewById(R.id.viewpager_fav)).setCurrentItem(1);
            Screens.inRow(root(left.get()), "Lake tour", R.id.imageview_more).performClick();
            ShadowDialog.getLatestDialog().findViewById(entry).performClick();
            View ok = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok);
            if (ok != null) ok.performClick();
            ServerRule.idleUntil(h::holding);
            left.get().findViewById(R.id.layout_left_menu).performClick();
            left.pause().stop().destroy();
        }
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOutsiderReportsAFavouriteTripFromItsActionSheet() throws Exception {
        String tripId = TripUsers.newTrip(TripUsers.logIn(server, "13800000921", "Ann"), "Lake tour");
        PersonalFavActivity favourites = fromFavourites(TripUsers.logIn(server, "13800000922", "Bo"), tripId, R.id.textView_trip_report);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.layout_right_menu).performClick(); // no reason tapped: the first is sent
        ServerRule.idleUntil(report::isFinishing);
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(server.server.backend(), "reports")).get(0);
        assertEquals("the trip (data type 4, as its likes)", "4/" + tripId + "/1", sent.get("data_type") + "/" + sent.get("data_id") + "/" + sent.get("report_type"));
    }

    @Test
    public void anOutsiderJoinsAFavouriteTripFromItsActionSheet() throws Exception {
        User owner = TripUsers.logIn(server, "13800000908", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        User outsider = TripUsers.logIn(server, "13800000909", "Bo");
        int[] reloads = TripUsers.heard("action_reference_trip");

        PersonalFavActivity favourites = fromFavourites(outsider, tripId, R.id.textView_trip_join);

        ServerRule.idleUntil(() -> favourites.getString(R.string.trip_join_successed, "Lake tour").equals(TripUsers.lastToast()));
        assertEquals(2, TripUsers.tripOnServer(outsider.uid, tripId).get("is_members").getAsInt());
        ServerRule.idleUntil(() -> reloads[0] == 1); // the trip lists are told to reload
        TripUsers.logIn(server, "13800000923", "Cy");
        leftBeforeTheReply("trip/userjoin", R.id.textView_trip_join); // another joins and goes back before the reply, as a member leaving
    }

    @Test
    public void anOutsidersWordsFromTheActionSheetReachTheCreatorOfACheckedTrip() throws Exception {
        User owner = TripUsers.logIn(server, "13800000912", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        TripUsers.data(SocialData.call(r -> BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", r)));
        fromFavourites(TripUsers.logIn(server, "13800000913", "Bo"), tripId, R.id.textView_trip_join); // the words offered, "我是"
        ServerRule.idleUntil(() -> tripMessagesOf(owner.uid).contains("我是"));
    }

    @Test
    public void aTripTakenFromTheFavouritesLeavesThePersonalTabsCount() throws Exception {
        User owner = TripUsers.logIn(server, "13800000912", "Ann");
        Trip trip = JsonUtil.fromJson(TripUsers.tripOnServer(owner.uid, TripUsers.newTrip(owner, "Lake tour")).toString(), Trip.class);
        DBUtils.insertFavTrip(RuntimeEnvironment.getApplication(), FavoriteConverter.toFavTrip(trip));
        DBUtils.insertFavTopic(RuntimeEnvironment.getApplication(), new FavTopic("41", "{}", "0", true, false)); // and a theme
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick();
        TextView count = main.findViewById(R.id.textView_fav_num);
        ServerRule.idleUntil(() -> "2".contentEquals(count.getText()));

        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(1);
        Screens.inRow(root(favourites), "Lake tour", R.id.imageview_more).performClick();
        assertFalse("no report on my own trip", ShadowDialog.getLatestDialog().findViewById(R.id.textView_trip_report).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_trip_settings).performClick(); // my trip's settings
        assertEquals(trip.trip_id, shadowOf(favourites).getNextStartedActivity().getStringExtra("tripid"));
        assertFalse("the sheet closes", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_trip_more).performClick();
        ServerRule.idleUntil(() -> "1".contentEquals(count.getText()));
    }

    @Test
    public void keptTripsAreListedNewestFirst() throws Exception {
        User owner = TripUsers.logIn(server, "13800000919", "Ann");
        for (String name : new String[]{"Older trip", "Newer trip"}) {
            Trip trip = JsonUtil.fromJson(TripUsers.tripOnServer(owner.uid, TripUsers.newTrip(owner, name)).toString(), Trip.class);
            trip.fav_time = name.startsWith("Older") ? "1700000000" : "1700000100";
            DBUtils.insertFavTrip(RuntimeEnvironment.getApplication(), FavoriteConverter.toFavTrip(trip));
        }
        PersonalFavActivity favourites = Robolectric.buildActivity(PersonalFavActivity.class).setup().get();
        ((ViewPager) favourites.findViewById(R.id.viewpager_fav)).setCurrentItem(1);
        View newer = Screens.row(root(favourites), "Newer trip");
        assertEquals(0, ((android.support.v7.widget.RecyclerView) newer.getParent()).getChildAdapterPosition(newer));
    }

    @Test
    public void aMemberLeavesAFavouriteTripFromItsActionSheet() throws Exception {
        User owner = TripUsers.logIn(server, "13800000910", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        User member = TripUsers.logIn(server, "13800000911", "Bo");
        join(tripId, member);
        int[] reloads = TripUsers.heard("action_reference_trip");

        PersonalFavActivity favourites = fromFavourites(member, tripId, R.id.textView_trip_quit);
        ServerRule.idleUntil(() -> favourites.getString(R.string.trip_quit_successed).equals(TripUsers.lastToast()));
        ServerRule.idleUntil(() -> reloads[0] == 1); // the trip lists are told to reload
        assertEquals(0, TripUsers.tripOnServer(member.uid, tripId).get("is_members").getAsInt());
        join(tripId, member);
        leftBeforeTheReply("trip/quit", R.id.textView_trip_quit); // back in, leaves again and goes back before the reply: it came to the closed screen's trips tab, which crashed on it
    }

    @Test
    public void aMemberLeavesTheTripFromTheMemberManager() throws Exception {
        User owner = TripUsers.logIn(server, "13800000901", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        User member = TripUsers.logIn(server, "13800000902", "Bo");
        join(tripId, member);

        TripMemberManagerActivity manager = members(tripId, R.string.member_manager_quit_trip);
        assertNull("a member removes no one", TripUsers.withText(root(manager), "移除"));
        int[] reloads = TripUsers.heard("action_reference_trip");
        manager.findViewById(R.id.layout_right_menu).performClick();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of reach at first: told so
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        manager.findViewById(R.id.layout_right_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();

        ServerRule.idleUntil(manager::isFinishing);
        assertEquals("the lists of trips reload", 1, reloads[0]);
        assertEquals(manager.getString(R.string.trip_quit_successed), TripUsers.lastToast());
        assertEquals(0, TripUsers.tripOnServer(member.uid, tripId).get("is_members").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sent mark is drawn
    public void theCreatorInvitesAPlayerFoundInTheSearch() throws Exception {
        User player = TripUsers.logIn(server, "13800000903", "Bo");
        User owner = TripUsers.logIn(server, "13800000904", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");

        FindFriendsActivity find = findFriends(tripId);
        assertEquals("邀请玩伴", ((TextView) find.findViewById(R.id.toolbar_title)).getText().toString()); // a trip's: to invite
        find.findViewById(R.id.textview_searchfriends).performClick();
        SearchFriendsActivity search = Screens.open(find, SearchFriendsActivity.class);
        assertEquals("邀请玩伴", ((TextView) search.findViewById(R.id.toolbar_title)).getText().toString()); // to invite, not to befriend
        EditText input = search.findViewById(R.id.edittext_searchfriends);
        input.setText(player.mobile);
        pressKeyboardAction(input);
        TextView invite = Screens.inRow(Screens.root(search), "Bo", R.id.textview_add);
        invite.performClick();

        ServerRule.idleUntil(() -> "你已成功邀请Bo加入Lake tour行程".equals(TripUsers.lastToast()));
        ServerRule.idleUntil(() -> "已申请添加".equals(invite.getText().toString()));
        assertTrue("已申请添加 reads on its grey", Screens.wordContrast(invite) >= 3);
        assertTrue(tripMessagesOf(player.uid).contains(tripId));
        User other = com.drarinix.zhangtu.testing.Accounts.register(server, "13800000931", "secret"); // one more, invited out of reach of the server
        input.setText(other.mobile);
        pressKeyboardAction(input);
        TextView second = Screens.inRow(Screens.root(search), other.username, R.id.textview_add);
        server.server.stop();
        second.performClick();
        ServerRule.idleUntil(() -> search.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInviteFromTheSearchAnsweredByANetworksSignInPageSaysItFailed() throws Exception {
        User player = TripUsers.logIn(server, "13800000906", "Bo");
        User owner = TripUsers.logIn(server, "13800000907", "Ann");
        FindFriendsActivity find = findFriends(TripUsers.newTrip(owner, "Lake tour"));
        find.findViewById(R.id.textview_searchfriends).performClick();
        SearchFriendsActivity search = Screens.open(find, SearchFriendsActivity.class);
        EditText input = search.findViewById(R.id.edittext_searchfriends);
        input.setText(player.mobile);
        pressKeyboardAction(input);
        TextView invite = Screens.inRow(Screens.root(search), "Bo", R.id.textview_add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the member manager's friend list, asked for after 300 ms, is in
        ServerRule.idleUntilRepliesAreIn();
        ServerRule.tapAnsweredByASignInPage(invite); // a network's sign-in page answers the invite
        assertEquals("邀请失败", TripUsers.lastToast());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    public void anInviteTheServerRefusesIsTold() throws Exception {
        User owner = TripUsers.logIn(server, "13800000920", "Ann"); // first: the book sent in the test above stays kept under its owner's uid
        User player = TripUsers.logIn(server, "13800000202", "Bo"); // "Old friend" in the contact book
        TripUsers.use(owner);
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        TextView invite = bosInviteInThePhoneBook(tripId);
        join(tripId, player); // meanwhile a member
        invite.performClick();
        ServerRule.idleUntil(() -> "邀请失败".equals(TripUsers.lastToast()));
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    public void theCreatorInvitesAPlayerFromThePhoneBook() throws Exception {
        User player = TripUsers.logIn(server, "13800000202", "Bo"); // "Old friend" in the contact book
        User owner = TripUsers.logIn(server, "13800000905", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        TextView invite = bosInviteInThePhoneBook(tripId);
        invite.performClick();

        ServerRule.idleUntil(() -> "已申请添加".equals(invite.getText().toString()));
        assertEquals("你已成功邀请Bo加入Lake tour行程", TripUsers.lastToast());
        assertTrue(tripMessagesOf(player.uid).contains(tripId));
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    public void anInviteFromThePhoneBookAnsweredByANetworksSignInPageSaysItFailed() throws Exception {
        TripUsers.logIn(server, "13800000202", "Bo"); // "Old friend" in the contact book
        User owner = TripUsers.logIn(server, "13800000908", "Ann");
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().setLong(owner.uid, 0); // the book not yet sent from this phone
        TextView invite = bosInviteInThePhoneBook(TripUsers.newTrip(owner, "Lake tour"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the member manager's friend list, asked for after 300 ms, is in
        ServerRule.idleUntilRepliesAreIn();
        ServerRule.tapAnsweredByASignInPage(invite); // a network's sign-in page answers the invite
        assertEquals("邀请失败", TripUsers.lastToast());
    }

    /** Opens the trip's friend finder on the phone book, sent to the server, and gives Bo's invite button. */
    private TextView bosInviteInThePhoneBook(String tripId) throws Exception {
        Robolectric.setupContentProvider(FriendsTest.Contacts.class, ContactsContract.AUTHORITY);
        FindFriendsActivity find = findFriends(tripId);
        find.findViewById(R.id.linear_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();
        return Screens.inRow(Screens.root(find), "Bo", R.id.textview_add);
    }

    @Test
    public void lettingARequestInWhileOfflineSaysSoAndKeepsItWaiting() throws Exception {
        User outsider = TripUsers.logIn(server, "13800000906", "Bo");
        User owner = TripUsers.logIn(server, "13800000907", "Ann");
        String tripId = TripUsers.newTrip(owner, "Lake tour");
        ServerRule.Reply check = new ServerRule.Reply();
        BaseApi.editTrip(owner.uid, tripId, "join_check", "1", "check", check);
        TripUsers.data(check.await());
        ServerRule.Reply join = new ServerRule.Reply();
        TripApi.userJoin(tripId, outsider.uid, "I am Bo", "join", join);
        TripUsers.data(join.await());

        TripMemberManagerActivity manager = members(tripId, R.string.member_manager_add);
        ServerRule.idleUntil(() -> TripUsers.inRowOf(root(manager), "Bo", R.id.txt_status_1) != null);
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/";
        try {
            TripUsers.inRowOf(root(manager), "Bo", R.id.txt_status_1).performClick();
            ServerRule.idleUntil(() -> manager.getString(R.string.str_net_failed).equals(TripUsers.lastToast()));
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertNotNull(TripUsers.inRowOf(root(manager), "Bo", R.id.txt_status_1));
        assertEquals(0, TripUsers.tripOnServer(outsider.uid, tripId).get("is_members").getAsInt());
    }

    @Test
    public void anInviteeWhoJoinsByHimselfIsOfferedNoOpenInvitation() throws Exception {
        User bo = TripUsers.logIn(server, "13800000961", "Bo");
        User ann = TripUsers.logIn(server, "13800000962", "Ann");
        String tripId = TripUsers.newTrip(ann, "Lake tour");
        SocialData.call(r -> TripApi.inviteJoin(ann.uid, "Ann", tripId, bo.uid, "invite", r));
        TripUsers.use(bo);
        TripUsers.data(SocialData.call(r -> TripApi.userJoin(tripId, bo.uid, "", "join", r))); // the trip page's join

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalTripActivity.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PersonalTripActivity trips = Robolectric.buildActivity(PersonalTripActivity.class, intent).setup().get();
        View root = Screens.root(trips);
        Screens.row(root, "Lake tour");
        // Bo is a member: the bar of open trip messages has nothing to offer him
        assertNotEquals("1 条新的行程消息", ((TextView) trips.findViewById(R.id.textView_message)).getText().toString());
        assertEquals(View.INVISIBLE, trips.findViewById(R.id.layout_message).getVisibility());
    }

    @Test
    public void aRequestLetInFromTheCreatorsTripMessagesMakesAMember() throws Exception {
        User bo = TripUsers.logIn(server, "13800000965", "Bo");
        User ann = TripUsers.logIn(server, "13800000966", "Ann");
        String tripId = askedToJoin(ann, bo, "Checked walk");
        TripMessageActivity annsMessages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.inRowOf(Screens.root(annsMessages), "Checked walk", R.id.btn_accept) != null);
        TripUsers.inRowOf(Screens.root(annsMessages), "Checked walk", R.id.btn_accept).performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(Screens.root(annsMessages), "Checked walk") == null);
        assertEquals(2, TripUsers.tripOnServer(bo.uid, tripId).get("is_members").getAsInt());
    }

    @Test
    public void aRequestOfAPlayerWhoAcceptedAnInvitationLeavesTheCreatorsTripMessages() throws Exception {
        User bo = TripUsers.logIn(server, "13800000963", "Bo");
        User ann = TripUsers.logIn(server, "13800000964", "Ann");
        String tripId = askedToJoin(ann, bo, "Checked trip"); // Bo asks
        TripUsers.data(SocialData.call(r -> TripApi.inviteJoin(ann.uid, "Ann", tripId, bo.uid, "invite", r))); // Ann invites him

        TripUsers.use(bo);
        TripMessageActivity bosMessages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> TripUsers.inRowOf(Screens.root(bosMessages), "Checked trip", R.id.btn_accept) != null);
        TripUsers.inRowOf(Screens.root(bosMessages), "Checked trip", R.id.btn_accept).performClick();
        ServerRule.idleUntil(() -> TripUsers.withText(Screens.root(bosMessages), "Checked trip") == null);
        assertEquals(2, TripUsers.tripOnServer(bo.uid, tripId).get("is_members").getAsInt());

        TripUsers.use(ann);
        TripMessageActivity annsMessages = Robolectric.buildActivity(TripMessageActivity.class).setup().get();
        ServerRule.Reply loaded = new ServerRule.Reply();
        TripApi.sendTripMessage(ann.uid, "loaded", loaded);
        loaded.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Bo is a member now: Ann has no request of his left to let in or refuse
        assertNull(TripUsers.withText(Screens.root(annsMessages), "Checked trip"));
    }
}
