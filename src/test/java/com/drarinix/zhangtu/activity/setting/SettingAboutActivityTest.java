package com.drarinix.zhangtu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The about screen: the cache size and its clearing, and the feedback screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cacheIsMeasuredInMegabytesAndClearedAndFeedbackNeedsALogin() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "pictures.bin"))) {
            out.write(new byte[3 * 512 * 1024]);
        }
        File pictures = new File(cacheDir, "image_cache/v2.ols100.1/12"); // where the picture library keeps its files
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.cnt"))) {
            out.write(new byte[1024 * 1024]);
        }
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        TextView size = about.findViewById(R.id.textView_cacheNum);
        assertEquals("2.5M", size.getText().toString());

        about.findViewById(R.id.layout_cache).performClick();
        assertEquals("0M", size.getText().toString());

        // Feedback needs a login: a logged-out user is sent to the login screen.
        SharedPreferencesUtil.getInstance().clearUserJson();
        about.findViewById(R.id.textView_feedback).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsCountedAndReachesTheServer() throws Exception {
        User user = Accounts.signedIn(server, "13800000095", "secret");
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        about.findViewById(R.id.textView_feedback).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(SettingFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        SettingFeedbackActivity feedback = Robolectric.buildActivity(SettingFeedbackActivity.class, intent).setup().get();

        TextView left = feedback.findViewById(R.id.textView_num);
        assertEquals("200", left.getText().toString());
        ((EditText) feedback.findViewById(R.id.editText_content)).setText("The map is great");
        assertEquals("184", left.getText().toString());
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // sent out of the server's reach: it says so, its spinner stops and it stays open
        feedback.findViewById(R.id.layout_right_menu).performClick();
        ServerRule.idleUntil(() -> feedback.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(feedback.isFinishing() || ((SwipeRefreshLayout) feedback.findViewById(R.id.layout_swipe)).isRefreshing());
        feedback.findViewById(R.id.layout_right_menu).performClick();

        ServerRule.idleUntil(feedback::isFinishing);
        assertEquals("感谢反馈", Accounts.lastToast());
        assertEquals(Collections.singletonList("The map is great"), server.server.backend().feedbackFrom(user.uid));
    }

    @Test
    public void aNewerVersionIsNamedAndItsRowOpensTheMarket() throws Exception {
        Update update = new Update(); // as the update check stores it
        update.ver_sn = "9.9";
        update.ver_code = AppContext.app_ver_code; // the running version's code: nothing newer
        SharedPreferencesUtil.getInstance().setUpdate(update);
        assertEquals("已是最新版本", ((TextView) Robolectric.buildActivity(SettingAboutActivity.class).setup().get().findViewById(R.id.textview_new_version)).getText().toString());
        update.ver_code = AppContext.app_ver_code + 1;
        SharedPreferencesUtil.getInstance().setUpdate(update);
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        assertEquals("当前最新版本：9.9", ((TextView) about.findViewById(R.id.textview_new_version)).getText().toString());
        about.findViewById(R.id.layout_update).performClick();
        assertEquals("market://details?id=com.drarinix.zhangtu", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theTermsAreReachedWithThePhoneHeldSideways() {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        Screens.drag(Screens.root(about), 300, -40, 6); // the finger pushes the rows up
        assertTrue(Screens.wholeOnScreen(about.findViewById(R.id.textview_agreement)));
    }
}
