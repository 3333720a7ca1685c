package com.drarinix.zhangtu.activity.player;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.core.http.HttpClient;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.personal.PersonalOtherActivity;
import com.drarinix.zhangtu.adapter.player.NewPlayerAdapter;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.LoadNextListener;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InterruptedIOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Friends: the friend list, new friend requests, search and the contact book, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Rule
    public ServerRule server = new ServerRule();

    private User me;
    private User other;

    @Before
    public void accounts() throws Exception {
        other = Accounts.register(server, "13800000202", "secret");
        me = Accounts.signedIn(server, "13800000201", "secret");
    }

    /** The friend requests that uid has received, as the server lists them. */
    private static String requestsTo(String uid) throws Exception {
        return SocialData.call(r -> UserApi.getNewFriends(uid, 1, 20, "requests", r));
    }

    /** Sends the add-friend dialog that is showing, with a note. */
    private static void sendFriendRequest(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_check)).setText(note);
        dialog.findViewById(R.id.textview_opration1).performClick();
    }

    @Test
    public void friendListShowsTheServersFriendsAndOpensAFriendsPage() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        User asked = Accounts.register(server, "13800000205", "secret");
        SocialData.call(r -> BaseApi.applyFriend(me.uid, asked.uid, "see you there", "ask", r)); // not answered yet
        User third = Accounts.register(server, "13800000207", "secret"); // a second friend under the same letter
        SocialData.call(r -> BaseApi.applyFriend(third.uid, me.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(me.uid, third.uid, "hi", "answer", r));

        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().recreate().get(); // turned once
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size()); // one list, not two stacked
        Screens.row(Screens.root(screen), "walker0202").performClick();
        assertNotNull(Screens.withText(Screens.root(screen), "2 位玩伴")); // the list's header counts them
        assertEquals("a line below the first of the two", View.VISIBLE, Screens.inRow(Screens.root(screen), "walker0202", R.id.player_divider).getVisibility());

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalOtherActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(other.uid, page.getStringExtra("uid"));
        screen.findViewById(R.id.player_add).performClick(); // the add button opens the finder
        assertEquals(FindFriendsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.player_new).performClick(); // the new friends list shows the one I asked
        assertEquals("等待通过", Screens.<TextView>inRow(Screens.root(screen), "see you there", R.id.txt_status).getText().toString());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the list
    public void friendsAreSectionedByTheirPinyinWhateverTheCase() throws Exception {
        User third = Accounts.register(server, "13800000207", "secret"); // stays walker0207
        User fourth = Accounts.register(server, "13800000208", "secret");
        User fifth = Accounts.register(server, "13800000209", "secret");
        SocialData.call(r -> UserApi.setUsername(other.uid, "Wang", "rename", r));
        SocialData.call(r -> UserApi.setUsername(fourth.uid, "张三", "rename", r)); // zhang: before 李 in code points
        SocialData.call(r -> UserApi.setUsername(fifth.uid, "李四", "rename", r));
        for (User friend : new User[]{other, third, fourth, fifth}) {
            SocialData.call(r -> BaseApi.applyFriend(me.uid, friend.uid, "hi", "ask", r));
            SocialData.call(r -> BaseApi.applyFriend(friend.uid, me.uid, "hi", "answer", r));
        }

        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.player_recyclerview);
        ServerRule.idleUntil(() -> list.getChildCount() > 1);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_player_name);
            rows.append(name != null ? name.getText() : ((TextView) list.getChildAt(i)).getText()).append(';');
        }
        assertEquals("4 位玩伴;L;李四;W;walker0207;Wang;Z;张三;", rows.toString());
    }

    @Test
    @Config(qualifiers = "h150dp") // a short window (split screen): the bar and buttons leave the list no height
    public void theFriendListLoadsInAWindowTooShortToShowARow() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.player_recyclerview);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 3); // laid out with no room, no crash
        screen.findViewById(R.id.player_add).performClick();
        assertEquals(FindFriendsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceivedRequestIsAcceptedFromTheNewFriendsList() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "we met in Hangzhou", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hello again", "ask", r)); // asked twice

        PlayerMainActivity screen;
        try (ServerRule.Hold firstList = new ServerRule.Hold("user/friends")) { // still due when I come back to it
            screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
            screen.findViewById(R.id.player_new).performClick();
            View root = Screens.root(screen);
            Screens.row(root, "we met in Hangzhou");
            SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "once more", "ask", r));
            TextView accept = Screens.inRow(root, "we met in Hangzhou", R.id.txt_status);
            try (ServerRule.Hold pulled = new ServerRule.Hold("user/newfriend")) { // the pull's list comes after the accept's reply
                Screens.pull(root.findViewById(R.id.layout_swipe)); // pulled down: the later request comes
                ServerRule.idleUntil(pulled::holding);
                accept.performClick();
                ServerRule.idleUntil(() -> "已添加".equals(accept.getText().toString()));
            }
            ServerRule.idleUntil(() -> Screens.withText(root, "once more") != null && !((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout) root.findViewById(R.id.layout_swipe)).isRefreshing());
            assertEquals("the pull's list from before the accept is not shown", "已添加", Screens.<TextView>inRow(root, "we met in Hangzhou", R.id.txt_status).getText().toString());
            assertEquals("walker0202", Screens.<TextView>inRow(root, "we met in Hangzhou", R.id.txt_player_name).getText().toString());
            Screens.inRow(root, "we met in Hangzhou", R.id.avatarView).performClick(); // the requester's page opens
            assertFalse(Robolectric.buildActivity(PersonalOtherActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get().isFinishing());
            assertFalse(Screens.<TextView>inRow(root, "we met in Hangzhou", R.id.txt_status).isClickable());
            screen.onBackPressed(); // the friend list, shown again, has the new friend
        }
        ServerRule.idleUntilRepliesAreIn(); // the list before the accept is dropped, the one asked on coming back shown
        assertNotNull(Screens.withText(Screens.root(screen), "1 位玩伴"));
        assertTrue(SocialData.call(r -> UserApi.getFriends(me.uid, "", "friends", r)).contains("walker0202"));
        assertFalse("no request of a friend left to accept", SocialData.call(r -> UserApi.getNewFriends(me.uid, 1, 20, "new", r)).contains("\"status\":1"));
    }

    @Test
    public void theNewFriendsListOutOfReachSaysSo() throws Exception {
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // the friend list opened out of reach: its failure comes before it is first drawn
        PlayerMainActivity unreached = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        ServerRule.idleUntil(() -> unreached.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // drawn
        assertFalse("its spinner stops", ((SwipeRefreshLayout) unreached.findViewById(R.id.player_main_layout_swipe)).isRefreshing());
        BaseApi.apiBaseUrl = server.server.baseUrl();
        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        ServerRule.idleUntil(() -> screen.getString(R.string.player_no_player).equals(Accounts.lastToast())); // no friend yet
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        screen.findViewById(R.id.player_new).performClick();
        ServerRule.idleUntil(() -> screen.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
    }

    @Test
    public void theNewFriendsListWithNoRequestSaysItIsEmpty() throws Exception {
        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        screen.findViewById(R.id.player_new).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertNotNull("its empty state shows", Screens.withText(Screens.root(screen), screen.getString(R.string.page_footer_empty)));
    }

    @Test
    public void aNextPageOfRequestsThatCouldNotLoadLoadsWhenTheEndIsReachedAgain() throws Exception {
        PageRecyclerView requests = requestsOfMoreThanAPage("139000004");
        int firstPage = requests.getAdapter().getItemCount();
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // the next page finds no server at first
        ServerRule.idleUntil(() -> { Screens.drag(requests, 300, -60, 15); return requests.getContext().getString(R.string.str_net_failed).equals(Accounts.lastToast()); });
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntil(() -> { Screens.drag(requests, 300, -60, 15); return requests.getAdapter().getItemCount() == firstPage + 1; });
    }

    @Test
    public void anAcceptAndAReloadOutOfReachOfTheServerStopTheirSpinners() throws Exception {
        User third = Accounts.register(server, "13800000206", "secret");
        SocialData.call(r -> BaseApi.applyFriend(third.uid, me.uid, "on the hill", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "by the lake", "ask", r));
        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        screen.findViewById(R.id.player_new).performClick();
        TextView accept = Screens.inRow(Screens.root(screen), "by the lake", R.id.txt_status);
        accept.performClick();
        ServerRule.idleUntil(() -> "已添加".equals(accept.getText().toString()));
        server.server.stop(); // the other request, accepted out of reach of the server
        Screens.inRow(Screens.root(screen), "on the hill", R.id.txt_status).performClick();
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("the accept went out and failed", screen.getString(R.string.str_net_failed), Accounts.lastToast());
        assertFalse("the accept's dialog closes", ShadowDialog.getLatestDialog().isShowing());
        screen.onBackPressed(); // the friend list, shown again, is asked for again
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("its spinner stops", ((android.support.v4.widget.SwipeRefreshLayout) screen.findViewById(R.id.player_main_layout_swipe)).isRefreshing());
    }

    /** The list of received requests under root. */
    private static PageRecyclerView requestList(View root) {
        if (root instanceof PageRecyclerView && ((PageRecyclerView) root).getAdapter() instanceof NewPlayerAdapter) {
            return (PageRecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            PageRecyclerView found = requestList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Twenty-one friend requests, one more than a page, on the new-requests tab: its list with the first page. */
    private PageRecyclerView requestsOfMoreThanAPage(String phonePrefix) throws Exception {
        for (int i = 0; i < 21; i++) {
            User asker = Accounts.register(server, phonePrefix + (10 + i), "secret");
            SocialData.call(r -> BaseApi.applyFriend(asker.uid, me.uid, "hello", "ask", r));
        }
        PlayerMainActivity screen = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        screen.findViewById(R.id.player_new).performClick();
        ServerRule.idleUntil(() -> requestList(Screens.root(screen)) != null && requestList(Screens.root(screen)).getAdapter().getItemCount() >= 20);
        return requestList(Screens.root(screen));
    }

    /** Asks for the next page of requests and at once accepts the first; heldPath's reply is held back until the other's is shown. */
    private void acceptWhileTheNextPageLoads(String heldPath) throws Exception {
        PageRecyclerView requests = requestsOfMoreThanAPage("139000003");
        int firstPage = requests.getAdapter().getItemCount();
        TextView accept = requests.getChildAt(0).findViewById(R.id.txt_status);
        CountDownLatch held = new CountDownLatch(1);
        Interceptor holdBack = chain -> {
            try {
                held.await(chain.request().urlString().endsWith(heldPath) ? 30 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        };
        HttpClient.client.interceptors().add(holdBack);
        try {
            ((LoadNextListener) ReflectionHelpers.getField(requests, "loadNextListener")).onLoadNext(); // scrolled to the end
            accept.performClick(); // before the next page is back
            ServerRule.idleUntil(() -> heldPath.endsWith("newfriend") ? "已添加".equals(accept.getText().toString()) : requests.getAdapter().getItemCount() == firstPage + 1);
            shadowOf(Looper.getMainLooper()).idle(); // the list laid out again, or the button changed
            held.countDown();
            Dispatcher calls = HttpClient.client.getDispatcher();
            ServerRule.idleUntil(() -> calls.getRunningCallCount() == 0 && requests.getAdapter().getItemCount() == firstPage + 1);
        } finally {
            held.countDown();
            HttpClient.client.interceptors().remove(holdBack);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已添加", ((TextView) requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_status)).getText().toString());
    }

    @Test
    public void theNextPageOfRequestsIsAddedBelowTheFirstThoughOneIsAcceptedMeanwhile() throws Exception {
        acceptWhileTheNextPageLoads("user/newfriend"); // the accept's reply comes first
    }

    @Test
    @Config(qualifiers = "h800dp") // more rows than the list keeps for reuse
    public void anAcceptAnsweredAfterTheNextPageShowsOnItsRow() throws Exception {
        acceptWhileTheNextPageLoads("user/doApply");
    }

    @Test
    public void searchShowsFriendsAsAddedAndSendsTheRequestToTheChosenResult() throws Exception {
        Accounts.register(server, "13800000203", "secret");
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "answer", r));
        SocialData.call(r -> UserApi.setDescription(other.uid, "Walks the hills", "des", r));
        SearchFriendsActivity screen = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.edittext_searchfriends);
        input.setText("walker02");
        pressKeyboardAction(input);

        View root = Screens.root(screen);
        TextView friend = Screens.inRow(root, "walker0202", R.id.textview_add);
        assertEquals("已添加", friend.getText().toString());
        assertEquals("Walks the hills", ((TextView) Screens.inRow(root, "walker0202", R.id.textview_desc)).getText().toString());
        Screens.inRow(root, "walker0202", R.id.avatarView).performClick(); // the friend's page
        assertEquals(other.uid, shadowOf(screen).getNextStartedActivity().getStringExtra("uid"));
        TextView addSecond = Screens.inRow(root, "walker0203", R.id.textview_add);
        addSecond.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_opration2).performClick(); // not now
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        addSecond.performClick();
        sendFriendRequest("from the search");

        ServerRule.idleUntil(() -> "已申请添加".equals(addSecond.getText().toString()));
        int dialogs = ShadowDialog.getShownDialogs().size(); // a tap on the applied button asks nothing again
        addSecond.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        addSecond.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(requestsTo("10003").contains("from the search"));
        input.setText("walker0203"); // a narrower search lists only its own match
        pressKeyboardAction(input);
        ServerRule.idleUntil(() -> Screens.withText(root, "walker0202") == null);
        input.setText("nobody by that name"); // a search that finds none empties the list
        pressKeyboardAction(input);
        ServerRule.idleUntil(() -> Screens.withText(root, "walker0203") == null);
    }

    @Test
    public void aSearchAnsweredByANetworksSignInPageCanBeSentAgain() throws Exception {
        SearchFriendsActivity screen = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.edittext_searchfriends);
        input.setText("walker02");
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = online + "page/"; // a network's sign-in page answers the search
        try {
            pressKeyboardAction(input);
            ServerRule.idleUntilRepliesAreIn();
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        pressKeyboardAction(input); // the real network reached
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(screen), "walker0202") != null);
    }

    @Test
    public void searchingForOneselfSendsNothing() throws Exception {
        SearchFriendsActivity screen = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.edittext_searchfriends);
        input.setText(me.mobile);
        pressKeyboardAction(input);

        ServerRule.idleUntilRepliesAreIn(); // a search sent all the same would be answered by now
        assertEquals("不能添加自己为好友，请重新输入...", Accounts.lastToast());
        assertEquals("the box is emptied to type again", "", input.getText().toString());
        screen.findViewById(R.id.layout_left_menu).performClick(); // back
        assertTrue(screen.isFinishing());
    }

    /** The device's contact book: one contact who uses the app and two who don't. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA4});
            cursor.addRow(new Object[]{"Old friend", "+86138-0000-0202"});
            cursor.addRow(new Object[]{"Neighbour", "13900000009"});
            cursor.addRow(new Object[]{"白", "13900000010"}); // bai: before N in pinyin, after it in code points
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactBookSentToANetworksSignInPageSaysItFailed() throws Exception {
        SharedPreferencesUtil.getInstance().setLong(me.uid, 0); // the book not yet sent from this phone
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        screen.findViewById(R.id.linear_phone).performClick();
        ServerRule.tapAnsweredByASignInPage(ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok)); // a network's sign-in page answers the upload
        assertEquals(screen.getString(R.string.str_data_failed), Accounts.lastToast());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    public void theContactBookGoesUpAfterConsentAndItsMembersCanBeAdded() throws Exception {
        SocialData.call(r -> UserApi.setDescription(other.uid, "Hills at dawn", "des", r)); // his row's second line
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        screen.findViewById(R.id.linear_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();

        View root = Screens.root(screen);
        TextView add = Screens.inRow(root, "walker0202", R.id.textview_add);
        TextView desc = Screens.inRow(root, "walker0202", R.id.textview_desc);
        assertTrue("his words", desc.isShown() && "Hills at dawn".contentEquals(desc.getText()));
        assertEquals("邀请", ((TextView) Screens.inRow(root, "Neighbour", R.id.textview_add)).getText().toString());
        assertEquals("its number", "13900000009", ((TextView) Screens.inRow(root, "Neighbour", R.id.textview_desc)).getText().toString());
        assertTrue("invites sorted by pinyin", Screens.row(root, "白").getTop() < Screens.row(root, "Neighbour").getTop());
        Screens.inRow(root, "Neighbour", R.id.textview_add).performClick(); // invited by SMS
        assertEquals("smsto:13900000009", shadowOf(screen).getNextStartedActivity().getDataString());
        add.performClick();
        sendFriendRequest("from my contacts");

        ServerRule.idleUntil(() -> "已申请添加".equals(add.getText().toString()));
        assertTrue(requestsTo(other.uid).contains("from my contacts"));

        FindFriendsActivity later = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        later.findViewById(R.id.linear_phone).performClick(); // sent before: the server's copy comes back unasked
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(later), "Neighbour") != null);
        later.findViewById(R.id.liearlayout_more).performClick(); // the "more" tab: invitations shared by WeChat or QQ
        assertTrue(later.findViewById(R.id.relative_wx).isShown());
    }

    @Test
    @Config(qualifiers = "h800dp") // room for every row of the contact list
    public void aContactWhoIsAlreadyAFriendIsShownAsAddedNotOfferedAgain() throws Exception {
        SocialData.call(r -> BaseApi.applyFriend(me.uid, other.uid, "hi", "ask", r));
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "hi", "answer", r));
        SharedPreferencesUtil.getInstance().setLong(me.uid, 0); // the book not yet sent from this phone
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        screen.findViewById(R.id.linear_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_ok).performClick();

        TextView add = Screens.inRow(Screens.root(screen), "walker0202", R.id.textview_add);
        assertEquals("已添加", add.getText().toString()); // as the search shows a friend
        assertFalse(add.isClickable());
    }
}
