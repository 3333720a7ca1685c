package com.drarinix.zhangtu.activity.setting;

import static com.drarinix.zhangtu.activity.ScenicDetailTest.openSpot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.ReportActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.bean.db.LikeInfo;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.SocialData;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The settings screen and the account screen behind it: who is logged in, logout, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutSettingsLeadToLoginAndFollowALogin() throws Exception {
        SharedPreferencesUtil.getInstance().clearUserJson();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("未登录", text(setting, R.id.textView_name));
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.button_logout).getVisibility());
        setting.findViewById(R.id.layout_account).performClick();
        assertEquals(LoginActivity.class.getName(), next(setting));
        setting.findViewById(R.id.textView_about).performClick();
        assertEquals(SettingAboutActivity.class.getName(), next(setting));
        setting.findViewById(R.id.textView_message).performClick();
        assertEquals(SettingMessageActivity.class.getName(), next(setting));

        User user = Accounts.register(server, "13800000041", "secret");
        SharedPreferencesUtil.getInstance().setUser(user);
        AppContext.sendLoginSuccess(setting);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("walker0041", text(setting, R.id.textView_name));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.button_logout).getVisibility());
    }

    @Test
    public void accountScreenShowsTheUserLeadsToItsEditorsAndLogoutClosesAll() throws Exception {
        Accounts.signedIn(server, "13800000042", "secret");
        DBUtils.insertFavTopic(RuntimeEnvironment.getApplication(), new FavTopic("41", "{}", "0", true, false)); // kept on the device
        DBUtils.insertFavPoi(RuntimeEnvironment.getApplication(), new FavPoi("42", "Lake", "0", "1", "1", "", "5", "", true, false));
        DBUtils.insertFavRecord(RuntimeEnvironment.getApplication(), new FavRecord("43", "{}", "0", true, false));
        DBUtils.insertFavTrip(RuntimeEnvironment.getApplication(), new FavTrip("44", "{}", "0", true, false));
        DBUtils.addLikeInfo(RuntimeEnvironment.getApplication(), new LikeInfo("45", "1"));
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter(AppContext.INTENT_ACTION_LOGOUT_SUCCESS));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.layout_account).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class, intent).setup().get();

        assertEquals("walker0042", text(account, R.id.textView_name));
        assertEquals("13800000042", text(account, R.id.textView_phone));
        assertEquals("未绑定", text(account, R.id.textView_email));
        assertEquals("保密", text(account, R.id.textView_gender));
        assertEquals(View.VISIBLE, account.findViewById(R.id.textView_modifyPassword).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.textView_setPassword).getVisibility());
        account.findViewById(R.id.layout_phone).performClick();
        assertNull("a bound phone opens no editor", next(account));
        account.findViewById(R.id.layout_email).performClick();
        assertEquals(SettingEditEmailActivity.class.getName(), next(account));
        account.findViewById(R.id.layout_gender).performClick();
        assertEquals(SettingEditGenderActivity.class.getName(), next(account));
        account.findViewById(R.id.layout_address).performClick();
        assertEquals(SettingAddressActivity.class.getName(), next(account));
        account.findViewById(R.id.textView_intro).performClick();
        assertEquals(SettingEditIntroActivity.class.getName(), next(account));
        account.findViewById(R.id.layout_name).performClick();
        assertEquals(SettingEditNameActivity.class.getName(), next(account));
        account.findViewById(R.id.textView_modifyPassword).performClick();
        assertEquals(SettingEditPasswordActivity.class.getName(), next(account));

        AppContext.personal_unread = AppContext.newfriend_unread = 2; // as the unread request leaves them
        setting.findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContext.isLogin());
        assertEquals("the next user sees no unread marks of this one", 0, AppContext.personal_unread + AppContext.newfriend_unread);
        assertTrue("the favourites leave with the user", DBUtils.getTopicFav(RuntimeEnvironment.getApplication()).isEmpty());
        assertTrue(DBUtils.getPoiFav(RuntimeEnvironment.getApplication()).isEmpty());
        assertTrue(DBUtils.getRecordFav(RuntimeEnvironment.getApplication()).isEmpty() && DBUtils.getTripFav(RuntimeEnvironment.getApplication()).isEmpty());
        assertFalse("nor do the likes", DBUtils.isLiked(RuntimeEnvironment.getApplication(), "45", "1"));
        assertEquals(1, heard.size());
        assertTrue(setting.isFinishing());
        assertTrue("the account screen closes once nobody is logged in", account.isFinishing());
    }

    @Test
    public void aLogoutWhileTheStartsFavouriteSyncIsDueLeavesNoneOfTheUsersFavourites() throws Exception {
        Accounts.signedIn(server, "13800000098", "secret");
        openSpot("101", "西湖三面环山").findViewById(R.id.linearlayout_fav).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        synchronized (server.server.backend()) { // a slow server: the start's sync is still on its way
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            setting.findViewById(R.id.button_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("the spot is not shown kept for whoever uses the phone next",
                openSpot("101", "西湖三面环山").findViewById(R.id.imageview_fav).isSelected());
    }

    @Test
    public void aLogoutWhileThePersonalTabsUserIsDueLeavesNobodySignedIn() throws Exception {
        Accounts.signedIn(server, "13800000096", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick();
        ServerRule.idleUntilRepliesAreIn();
        main.findViewById(R.id.menuView_square).performClick();
        synchronized (server.server.backend()) { // a slow server: the tab's user is still on its way
            main.findViewById(R.id.menuView_personal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertFalse("nobody is signed in", AppContext.isLogin());
    }

    @Test
    public void aLogoutWhileTheUnreadCountsAreDueLightsNoDot() throws Exception {
        User other = Accounts.register(server, "13800000094", "secret");
        User me = Accounts.signedIn(server, "13800000095", "secret");
        String record = SocialData.publishRecord(me.uid, "Misty morning");
        SocialData.call(r -> BaseApi.addRecordOrTripComment(record, 1, "", "Beautiful", other, "", "comment", r));
        MainActivity main;
        synchronized (server.server.backend()) { // a slow server: the start's unread counts are still on their way
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.button_logout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("nobody's messages are unread", View.GONE,
                main.findViewById(R.id.menuView_personal).findViewById(R.id.imageView_menu_dot).getVisibility());
    }

    @Test
    public void aPullOnAFormThatOnlyShowsItsSavingLeavesNoSpinnerTurning() throws Exception {
        Accounts.signedIn(server, "13800000097", "secret");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        List<Class<? extends Activity>> forms = Arrays.asList(SettingEditNameActivity.class, SettingEditGenderActivity.class, SettingEditIntroActivity.class,
                SettingEditPhotoCropActivity.class, SettingAddressActivity.class, SettingEditAddressActivity.class,
                SettingEditPhoneActivity.class, SettingEditEmailActivity.class, SettingEditPasswordActivity.class,
                SettingSetPasswordActivity.class, SettingMessageActivity.class, SettingFeedbackActivity.class, ReportActivity.class);
        for (Class<? extends Activity> form : forms) {
            Intent open = new Intent().putExtra("photo", photo.getPath()).putExtra("data_type", "3").putExtra("data_id", "1");
            Activity screen = Robolectric.buildActivity(form, open).setup().get();
            ServerRule.idleUntilRepliesAreIn(); // what a form loads on opening (the notice settings) is in
            SwipeRefreshLayout spinner = screen.findViewById(R.id.layout_swipe);
            Screens.pull(spinner); // these screens listen for no pull: only a save turns the spinner, and its reply stops it
            assertFalse(form.getSimpleName(), spinner.isRefreshing());
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void logoutIsReachedWithThePhoneHeldSideways() throws Exception {
        Accounts.signedIn(server, "13800000043", "secret");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.drag(Screens.root(setting), 300, -40, 6); // the finger pushes the rows up
        assertTrue(Screens.wholeOnScreen(setting.findViewById(R.id.button_logout)));
    }
}
