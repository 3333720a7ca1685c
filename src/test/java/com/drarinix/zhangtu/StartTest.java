package com.drarinix.zhangtu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarinix.zhangtu.activity.GuideActivity;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.fragment.MainExploreFragment;
import com.drarinix.zhangtu.fragment.MainNearByFragment;
import com.drarinix.zhangtu.fragment.MainPersonalFragment;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
    }

    @Test
    public void firstRunLeadsThroughTheGuideToTheMainScreenWhoseTabsSwitch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guideIntent = next(splash, GuideActivity.class);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.button_on).performClick();
        Intent mainIntent = next(guide, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertTrue(shownTab(main) instanceof MainExploreFragment);
        main.findViewById(R.id.menuView_nearby).performClick();
        assertTrue(shownTab(main) instanceof MainNearByFragment);
        main.findViewById(R.id.menuView_personal).performClick();
        assertTrue(shownTab(main) instanceof MainPersonalFragment);
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        SharedPreferencesUtil.getInstance().setGuideShown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        next(splash, MainActivity.class);
    }
}
