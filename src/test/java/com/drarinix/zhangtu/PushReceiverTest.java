package com.drarinix.zhangtu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.activity.personal.PersonalMessageActivity;
import com.drarinix.zhangtu.activity.player.PlayerMainActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.fragment.player.NewPlayerFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

/** Push through the Getui stand-in: the client id reaches the server, a message becomes a notification and the new unread counts mark the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theClientIdIsKeptAndSentForALoggedInUser() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setUserClinkId("");
        User me = Accounts.signedIn(server, "13800000701", "secret");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.idleUntil(() -> !prefs.getUserClinkId().isEmpty());
        String clientId = prefs.getUserClinkId();
        ServerRule.idleUntil(() -> clientId.equals(server.server.backend().getuiId(me.uid)));
        assertNotEquals("cid", clientId);
    }

    @Test
    public void aClientIdDeliveredBeforeAnyLoginReachesTheServerWithTheFirstLogin() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setUserClinkId("");
        User me = Accounts.register(server, "13800000703", "secret"); // registered elsewhere, with another device's id
        prefs.clearUserJson();
        Robolectric.buildActivity(SplashActivity.class).setup(); // a first start: the push SDK hands over this phone's id
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_name)).setText("13800000703");
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick();
        ServerRule.idleUntil(login::isFinishing);
        String phoneId = app.getSharedPreferences("getui_standin", Context.MODE_PRIVATE).getString("clientid", null);
        assertEquals(phoneId, server.server.backend().getuiId(me.uid));
    }

    @Test
    public void aPushMessageIsNotifiedAndTheNewUnreadCountsMarkTheOpenPersonalTab() throws Exception {
        User other = Accounts.register(server, "13800000702", "secret");
        User me = Accounts.signedIn(server, "13800000701", "secret");
        String record = SocialData.publishRecord(me.uid, "Snow on the pass");
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick();
        ServerRule.idleUntil(() -> AppContext.newfriend_unread == 1); // the counts at the start
        assertEquals(0, AppContext.personal_unread);
        View content = main.findViewById(R.id.layout_content);
        ServerRule.idleUntil(() -> Screens.withText(content, me.username) != null); // the personal tab is shown
        ImageView messages = (ImageView) content.findViewById(R.id.cngToolBar).findViewById(R.id.image_left_menu);
        assertEquals(R.drawable.icon_personal_message_1, shadowOf(messages.getDrawable()).getCreatedFromResId());

        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Stunning", other, "", "comment", r));
        push("walker0702 commented on your record");

        ServerRule.idleUntil(() -> AppContext.personal_unread == 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(3);
        assertEquals("walker0702 commented on your record", shadowOf(shown).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // the open personal tab marks its message icon
        ServerRule.idleUntil(() -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.icon_personal_message_2);
    }

    @Test
    public void aCommentPushedWhileTheMessagesAreOpenAndReadThereLeavesNoUnreadMark() throws Exception {
        User other = Accounts.register(server, "13800000705", "secret");
        User me = Accounts.signedIn(server, "13800000704", "secret");
        String record = SocialData.publishRecord(me.uid, "Frozen lake");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = personalTab(main, me);
        content.findViewById(R.id.cngToolBar).findViewById(R.id.layout_left_menu).performClick();
        PersonalMessageActivity messages = Screens.open(main, PersonalMessageActivity.class);
        ServerRule.idleUntilRepliesAreIn(); // the messages are listed (and read) before the comment comes

        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Glorious", other, "", "comment", r));
        push("walker0705 commented on your record");
        ServerRule.idleUntil(() -> AppContext.personal_unread == 1);
        // the user pulls the open list (the spinner's animation does not end under Robolectric, so its listener is called) and reads the comment
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(messages.findViewById(R.id.layout_swipe), "mListener")).onRefresh();
        ServerRule.idleUntil(() -> Screens.withText(Screens.root(messages), "Glorious") != null);

        // then taps the notification
        MainActivity again = tapTheNotification();
        again.findViewById(R.id.menuView_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = (ImageView) again.findViewById(R.id.layout_content).findViewById(R.id.cngToolBar).findViewById(R.id.image_left_menu);
        assertEquals("nothing is left unread", R.drawable.icon_personal_message_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** What the push SDK delivers for a plain message: action 10001 with the JSON payload (msgtype 3, notification 3). */
    private void push(String message) {
        app.sendBroadcast(new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("action", 10001)
                .putExtra("payload", ("{\"message\":\"" + message + "\",\"msgtype\":3}").getBytes(StandardCharsets.UTF_8)));
    }

    /** The personal tab of main, once it shows me. */
    private static View personalTab(MainActivity main, User me) throws Exception {
        main.findViewById(R.id.menuView_personal).performClick();
        View content = main.findViewById(R.id.layout_content);
        ServerRule.idleUntil(() -> Screens.withText(content, me.username) != null);
        return content;
    }

    /** The main screen that a tap on the notification opens. */
    private MainActivity tapTheNotification() {
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
    }

    /** The user pulls an open list of the program's own refresh layout (its spinner's animation does not end under Robolectric). */
    private static void pull(View layout) {
        ((com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "listener")).onRefresh();
    }

    @Test
    public void aFriendRequestPushedWhileTheNewFriendsAreOpenAndReadThereLeavesNoDot() throws Exception {
        User other = Accounts.register(server, "13800000707", "secret");
        User me = Accounts.signedIn(server, "13800000706", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = personalTab(main, me);
        content.findViewById(R.id.textView_friend).performClick();
        PlayerMainActivity friends = Screens.open(main, PlayerMainActivity.class);
        friends.findViewById(R.id.player_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewPlayerFragment requests = (NewPlayerFragment) friends.getSupportFragmentManager().findFragmentByTag(NewPlayerFragment.class.getName());
        ServerRule.idleUntil(() -> ((PageRecyclerView) requests.getView().findViewById(R.id.player_recyclerview)).getState() == PageState.Empty); // its first page is in before the request is sent, or the page brings it and the server reads it there

        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        push("walker0707 asks to be your friend");
        ServerRule.idleUntil(() -> AppContext.newfriend_unread == 1);
        pull(requests.getView().findViewById(R.id.layout_swipe)); // the request is read on the open list
        ServerRule.idleUntil(() -> Screens.withText(requests.getView(), other.username) != null);

        MainActivity again = tapTheNotification();
        again.findViewById(R.id.menuView_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nothing is left unread", View.INVISIBLE, again.findViewById(R.id.layout_content).findViewById(R.id.imageView_dot).getVisibility());
    }

    @Test
    public void aFriendsRecordPushedWhileTheFreshTabShowsAndReadThereLeavesNoDot() throws Exception {
        User friend = Accounts.register(server, "13800000709", "secret");
        User me = Accounts.signedIn(server, "13800000708", "secret");
        SocialData.befriend(me.uid, friend.uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager_index_square)).setCurrentItem(1);
        View fresh = main.findViewById(R.id.swipe_square_attention);
        ServerRule.idleUntilRepliesAreIn(); // the tab's list is in (and read) before the record comes

        SocialData.publishRecord(friend.uid, "Ice on the river");
        push("walker0709 shared a record");
        ServerRule.idleUntil(() -> AppContext.explore_fresh_unread == 1);
        pull(fresh); // the record is read on the open tab
        ServerRule.idleUntil(() -> Screens.withText(fresh, "Ice on the river") != null);

        MainActivity again = tapTheNotification();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = ((View) Screens.withText(Screens.root(again), "新鲜").getParent()).findViewById(R.id.imageview_explore_fresh);
        assertEquals("nothing is left unread", View.GONE, dot.getVisibility());
    }
}
