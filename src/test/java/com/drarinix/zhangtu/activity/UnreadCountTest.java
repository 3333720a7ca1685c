package com.drarinix.zhangtu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.player.PlayerMainActivity;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.testing.SocialData;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The unread counts: the server's counts light the dots on the way to the new messages and friends. */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** other comments on a record of me's, and likes it and takes the like back: one unread comment for me. */
    private static void commentOnARecordOf(User me, User other) throws Exception {
        String record = SocialData.publishRecord(me.uid, "Misty morning");
        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Beautiful", other, "", "comment", r));
        for (String action : new String[]{"0", "1"}) { // a like taken back leaves nothing unread
            SocialData.call(r -> BaseApi.likeItem(other.uid, Integer.parseInt(record), "3", "like", other, action, r));
        }
    }

    /** The app opened by a user with one comment and one friend request unread. */
    private MainActivity openWithACommentAndARequest() throws Exception {
        User other = Accounts.register(server, "13800000502", "secret");
        User me = Accounts.signedIn(server, "13800000501", "secret");
        commentOnARecordOf(me, other);
        SocialData.call(r -> BaseApi.applyFriend(other.uid, me.uid, "", "ask", r));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aNewRequestAndACommentLightTheDotsUntilTheNewFriendsAreRead() throws Exception {
        MainActivity main = openWithACommentAndARequest();
        View personalDot = main.findViewById(R.id.menuView_personal).findViewById(R.id.imageView_menu_dot);
        ServerRule.idleUntil(() -> personalDot.getVisibility() == View.VISIBLE);
        assertEquals(1, AppContext.personal_unread);

        main.findViewById(R.id.menuView_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the tab, opened, loses its dot", View.GONE, personalDot.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView_dot).getVisibility());

        main.findViewById(R.id.textView_friend).performClick();
        Intent friends = shadowOf(main).getNextStartedActivity();
        PlayerMainActivity list = Robolectric.buildActivity(PlayerMainActivity.class, friends).setup().get();
        View hint = list.findViewById(R.id.img_newplayer_hot);
        assertEquals(View.VISIBLE, hint.getVisibility());
        list.findViewById(R.id.player_new).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(0, AppContext.newfriend_unread);
        View page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.drarinix.zhangtu.fragment.MainPersonalFragment).findFirst().get().getView();
        page.findViewById(R.id.layout_left_menu).performClick(); // the messages, opened, are read: the icon loses its mark
        assertEquals(R.drawable.icon_personal_message_1, shadowOf(((android.widget.ImageView) page.findViewById(R.id.image_left_menu)).getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar is drawn
    public void aLogoutTakesTheUnreadMarksOffThePersonalPage() throws Exception {
        MainActivity main = openWithACommentAndARequest();
        ServerRule.idleUntil(() -> AppContext.personal_unread == 1 && AppContext.newfriend_unread == 1);
        main.findViewById(R.id.menuView_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = main.findViewById(R.id.imageView_dot);
        ImageView messages = main.findViewById(R.id.cngToolBar).findViewById(R.id.image_left_menu);
        ServerRule.idleUntil(() -> dot.getVisibility() == View.VISIBLE && shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.icon_personal_message_2);
        FadeDrawable avatar = (FadeDrawable) ((SimpleDraweeView) main.findViewById(R.id.draweeView_head)).getHierarchy().getTopLevelDrawable().getCurrent();
        assertNotNull("her avatar not set, the default one shows, as a guest's does", avatar.getDrawable(1)); // the placeholder layer
        View head = main.findViewById(R.id.draweeView_head);
        Bitmap drawn = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(drawn));
        assertNotEquals("and fills its place, as a guest's does", 0, drawn.getPixel(head.getWidth() / 8, head.getHeight() / 2));
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nobody's messages are unread", R.drawable.icon_personal_message_1, shadowOf(messages.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    /** Someone asks to join my trip that asks first; the main screen opens once the request lights the trips tab's dot. */
    private MainActivity openWithAJoinRequest(String otherMobile, String myMobile) throws Exception {
        User other = Accounts.register(server, otherMobile, "secret");
        User me = Accounts.signedIn(server, myMobile, "secret");
        String trip = com.google.gson.JsonParser.parseString(SocialData.call(r -> BaseApi.addTrip(me.uid, "{\"trip_name\":\"Ask first\",\"join_check\":\"1\"}", "addtrip", r)))
                .getAsJsonObject().getAsJsonObject("data").get("trip_id").getAsString();
        SocialData.call(r -> com.drarinix.zhangtu.mode.TripApi.userJoin(trip, other.uid, "let me in", "join", r));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.idleUntil(() -> main.findViewById(R.id.menuView_discover).findViewById(R.id.imageView_menu_dot).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void aLogoutTakesTheTripsDotOffTheTabBar() throws Exception {
        MainActivity main = openWithAJoinRequest("13800000508", "13800000507");
        View tripsDot = main.findViewById(R.id.menuView_discover).findViewById(R.id.imageView_menu_dot);
        main.findViewById(R.id.menuView_personal).performClick(); // the settings are on the personal page
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nobody's trip messages are unread", View.GONE, tripsDot.getVisibility());
    }

    @Test
    public void aLoginWithTheAppOpenLightsThePersonalDot() throws Exception {
        User other = Accounts.register(server, "13800000504", "secret");
        User me = Accounts.register(server, "13800000503", "secret");
        commentOnARecordOf(me, other);
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().clearUserJson();
        com.drarinix.zhangtu.bean.db.DBUtils.insertFavPoi(org.robolectric.RuntimeEnvironment.getApplication(), new com.drarinix.zhangtu.bean.db.FavPoi("101", "西湖", "1700000000", "1", "1", "", "4", "", true, false)); // kept, not sent yet
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().setUser(me); // the login screen logs in and tells the app
        AppContext.sendLoginSuccess(main);
        View personalDot = main.findViewById(R.id.menuView_personal).findViewById(R.id.imageView_menu_dot);
        ServerRule.idleUntil(() -> personalDot.getVisibility() == View.VISIBLE);
        ServerRule.idleUntil(() -> SocialData.call(r -> com.drarinix.zhangtu.mode.MapApi.getScenic("101", "scenic", r)).contains("\"scenic_favorite_cnt\":1")); // and the kept spot goes up
    }

    @Test
    public void aJoinRequestLightsTheTripsDotAfterEachStartUntilTheTripMessagesAreRead() throws Exception {
        MainActivity main = openWithAJoinRequest("13800000506", "13800000505");
        View tripsDot = main.findViewById(R.id.menuView_discover).findViewById(R.id.imageView_menu_dot);
        assertEquals("only the trips tab's own dot", View.GONE, main.findViewById(R.id.menuView_personal).findViewById(R.id.imageView_menu_dot).getVisibility());
        main.findViewById(R.id.menuView_discover).performClick();
        assertEquals(View.GONE, tripsDot.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // still unread after a new start
        ServerRule.idleUntil(() -> again.findViewById(R.id.menuView_discover).findViewById(R.id.imageView_menu_dot).getVisibility() == View.VISIBLE);
        Robolectric.buildActivity(com.drarinix.zhangtu.activity.trip.TripMessageActivity.class).setup();
        ServerRule.idleUntil(() -> SocialData.call(r -> com.drarinix.zhangtu.mode.MessageApi.getUnreadStatus(com.drarinix.zhangtu.utils.SharedPreferencesUtil.getInstance().getUid(), "unread", r)).contains("\"trip_unread\":0"));
    }
}
