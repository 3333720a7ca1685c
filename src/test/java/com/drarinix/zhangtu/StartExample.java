package com.drarinix.zhangtu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.activity.SplashActivity;
import com.drarinix.zhangtu.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as a user sees it (README: Start). Robolectric is the host: it starts SplashActivity
 * from the launcher, lets time pass, starts each screen that the app asks for, and presses the
 * buttons a first-time user presses. Each screen reached is printed with its visible texts.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Rule
    public ServerRule server = new ServerRule();

    private static void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity, String what) {
        settle();
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        System.out.println("== " + activity.getClass().getSimpleName() + what + ": " + out);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity, "");
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash, "");
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity guide = start(next);
        guide.findViewById(R.id.button_on).performClick();
        Activity main = start(shadowOf(guide).getNextStartedActivity());
        for (int tab : new int[]{R.id.menuView_nearby, R.id.menuView_discover, R.id.menuView_personal, R.id.menuView_square}) {
            main.findViewById(tab).performClick();
            print(main, " / tab " + main.getResources().getResourceEntryName(tab));
            if (tab == R.id.menuView_nearby) { // the list of the scenic spots nearby, from the toolbar
                main.findViewById(R.id.layout_scenic_title).findViewById(R.id.layout_right_menu).performClick();
                start(shadowOf(main).getNextStartedActivity());
            }
        }
    }
}
