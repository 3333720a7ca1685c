package com.drarinix.zhangtu;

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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.activity.GuideActivity;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.fragment.MainExploreFragment;
import com.drarinix.zhangtu.fragment.MainNearByFragment;
import com.drarinix.zhangtu.fragment.MainPersonalFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The start: splash, the guide on a first run, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the app keeps its preferences in statics: the first run goes first
public class StartTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment shownTab(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.layout_content) {
                return fragment;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void showsTab(MainActivity main, int menu, String text) throws Exception {
        main.findViewById(menu).performClick();
        ServerRule.idleUntil(() -> shows(main.findViewById(R.id.layout_content), text));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void firstRunLeadsThroughTheGuideToTheMainScreenWhoseTabsSwitch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guideIntent = next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the guide's animations end with its button
        assertTrue(guide.findViewById(R.id.button_on).isShown());
        assertTrue(guide.findViewById(R.id.textView_version).isShown()); // with the version
        assertEquals("v" + AppContext.app_ver, ((TextView) guide.findViewById(R.id.textView_version)).getText().toString());
        assertTrue(guide.findViewById(R.id.textView_primary).isShown()); // its words show
        assertTrue(guide.findViewById(R.id.imageView_tag06).isShown()); // and its pictures
        guide.findViewById(R.id.button_on).performClick();
        Intent mainIntent = next(guide, MainActivity.class);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = controller.get();
        assertTrue(shownTab(main) instanceof MainExploreFragment);
        assertNotEquals("the square's shown page has its title marked", Screens.withText(Screens.root(main), "推荐").getCurrentTextColor(),
                Screens.withText(Screens.root(main), "新鲜").getCurrentTextColor());
        main.findViewById(R.id.toolbar_index_title).findViewById(R.id.layout_right_menu).performClick(); // scan a code
        assertEquals(com.drarinix.zhangtu.zxing.activity.CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.menuView_nearby).performClick();
        assertTrue(shownTab(main) instanceof MainNearByFragment);
        assertFalse("the bar marks the shown tab", main.findViewById(R.id.menuView_nearby).isEnabled());
        assertNotEquals("in its title's colour", ((TextView) main.findViewById(R.id.menuView_square).findViewById(R.id.textView_menu_text)).getCurrentTextColor(),
                ((TextView) main.findViewById(R.id.menuView_nearby).findViewById(R.id.textView_menu_text)).getCurrentTextColor());
        main.findViewById(R.id.menuView_personal).performClick();
        assertTrue(shownTab(main) instanceof MainPersonalFragment);
        assertTrue("the settings button shows", shownTab(main).getView().findViewById(R.id.layout_right_menu).isShown());
        shownTab(main).getView().findViewById(R.id.button_login).performClick(); // logged out: the tab's login button
        assertEquals(com.drarinix.zhangtu.activity.person.LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = controller.recreate().get(); // e.g. turned: the bar still marks the shown tab
        assertTrue(shownTab(main) instanceof MainPersonalFragment);
        assertFalse(main.findViewById(R.id.menuView_personal).isEnabled());
        assertTrue(main.findViewById(R.id.menuView_square).isEnabled());
        showsTab(main, R.id.menuView_square, "西湖"); // the other tabs' pages come back as they were
        assertFalse("the bar marks it", main.findViewById(R.id.menuView_square).isEnabled());
    }

    @Test
    public void picturesThatTheCodeNamesByNumberExist() throws Exception {
        // the guide's pages, a favourite point without a photo, a spot without pictures, the logged-out avatar, a trip without a cover
        for (int id : new int[] {2130837604, 2130837611, 2130837818, 2130837836, 2130837898, 2130837917}) {
            assertNotNull(String.valueOf(id), RuntimeEnvironment.getApplication().getDrawable(id));
        }
        // the icons of a place's kind, which the place lists, favourites and the place picker name as assets
        for (String icon : new String[] {"tag/tag1_60.png", "tag/tag4_60.png", "tag/tag16_60.png", "tag/tag_location.png", "scenic/1_60.png"}) {
            RuntimeEnvironment.getApplication().getAssets().open(icon).close();
        }
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() throws Exception {
        Robolectric.buildActivity(GuideActivity.class).setup(); // the guide seen on the first run
        AppContext.app_ver = "1.0.1"; // the server's 1.0 has this build's code: not newer
        SplashActivity splash;
        synchronized (server.server.backend()) { // the update check is answered a second into the splash
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(splash, MainActivity.class); // on time: no newer version, no second wait
        SharedPreferencesUtil.getInstance().setUpdate(null);
        assertTrue("back from the main screen leaves the app", splash.isFinishing());

        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed(); // leaves while the splash shows
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void splashThatHearsOfANewerVersionWaitsAgainAndOpensOneMainScreen() throws Exception {
        Robolectric.buildActivity(GuideActivity.class).setup(); // the guide seen on the first run
        AppContext.app_ver = "0.9"; // the server offers 1.0 (the next test's AppContext sets it again)
        AppContext.app_ver_code = 0; // of a lower code: newer
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // its service binds and checks for an update
        ServerRule.idleUntilRepliesAreIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        next(splash, MainActivity.class);
        assertNull("one main screen", shadowOf(splash).getNextStartedActivity());
        SharedPreferencesUtil.getInstance().setUpdate(null);
    }

    @Test
    public void nearbyTabOutOfTheServersReachStopsItsSpinner() throws Exception {
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        View tab;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.menuView_nearby).performClick();
            tab = shownTab(main).getView();
            ServerRule.idleUntil(() -> tab.findViewById(R.id.view_location).isShown()); // the request ended: the location button is back
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertFalse(tab.findViewById(R.id.view_loading).isShown());
    }

    /** Runs last: it leaves a logged-in user with one trip, as a registration does. */
    @Test
    @Config(qualifiers = "h800dp") // the square tab's banner and entry strip leave its groups below a small screen
    public void tabsShowWhatTheServerSent() throws Exception {
        ServerRule.Reply sms = new ServerRule.Reply();
        UserApi.sendSms("13800000005", 1, null, "sms", sms);
        sms.await();
        ServerRule.Reply reg = new ServerRule.Reply();
        UserApi.register("13800000005", server.server.backend().lastSmsCode("13800000005"), "walker", "secret", 0, "cid", "register", reg);
        UserInfo info = new Gson().fromJson(reg.await(), UserInfo.class);
        SharedPreferencesUtil.getInstance().setUser(info.data);
        ServerRule.Reply trip = new ServerRule.Reply();
        BaseApi.addTrip(info.data.uid, "{\"trip_name\":\"Autumn in Beijing\",\"join_check\":0}", "trip", trip);
        trip.await();
        SharedPreferencesUtil.getInstance().setGuideShown();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsTab(main, R.id.menuView_square, "西湖"); // explore/home: the recommended scenic spots
        showsTab(main, R.id.menuView_nearby, "故宫"); // map/home around the default location, in central Beijing
        showsTab(main, R.id.menuView_discover, "Autumn in Beijing"); // trip/triplist: the user's trips
        assertFalse("the bar marks it", main.findViewById(R.id.menuView_discover).isEnabled());
        showsTab(main, R.id.menuView_personal, "walker"); // the stored user from the server's reply
    }
}
