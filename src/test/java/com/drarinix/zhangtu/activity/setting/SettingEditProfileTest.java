package com.drarinix.zhangtu.activity.setting;

import static com.drarinix.zhangtu.testing.Screens.pressKeyboardAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile editors: nickname, gender and intro, each saved on the server through its toolbar button. */
@RunWith(RobolectricTestRunner.class)
public class SettingEditProfileTest {

    @Rule
    public ServerRule server = new ServerRule();

    private User user;

    @Before
    public void signIn() throws Exception {
        user = Accounts.signedIn(server, "13800000051", "secret");
    }

    private static void save(Activity editor) throws Exception {
        editor.findViewById(R.id.layout_right_menu).performClick();
    }

    @Test
    public void nicknameFollowsTheRulesThenReachesTheServerAndTheAccountScreen() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        SettingEditNameActivity editor = Robolectric.buildActivity(SettingEditNameActivity.class).setup().get();
        EditText name = editor.findViewById(R.id.editText_name);
        assertEquals("walker0051", name.getText().toString());

        name.setText("w51");
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.imageView_clean).getVisibility()); // a name to clear
        save(editor);
        assertEquals("昵称长度不符合规则", Accounts.lastToast());
        name.setText("walker_51");
        save(editor);
        assertEquals("昵称含有特殊字符", Accounts.lastToast());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.imageView_clean).performClick(); // cleared to type again
        assertEquals("", name.getText().toString());

        name.setText("rambler51");
        pressKeyboardAction(name); // no line break goes into the name
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("rambler51", Accounts.onServer(user.uid).username);
        assertEquals("rambler51", SharedPreferencesUtil.getInstance().getUser().username);
        assertEquals("rambler51", ((TextView) account.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("rambler51", ((TextView) setting.findViewById(R.id.textView_name)).getText().toString());
        SettingEditNameActivity emptied = Robolectric.buildActivity(SettingEditNameActivity.class).setup().get();
        emptied.findViewById(R.id.imageView_clean).performClick();
        save(emptied); // an empty name just closes the screen
        assertTrue(emptied.isFinishing());
        SettingEditNameActivity offline = Robolectric.buildActivity(SettingEditNameActivity.class).setup().get();
        ((EditText) offline.findViewById(R.id.editText_name)).setText("rover51");
        server.server.stop(); // a name the server never gets says so, and its spinner stops
        save(offline);
        ServerRule.idleUntil(() -> offline.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void aNameOverTheLimitIsPrefilledCutToTheLimitAndSaves() throws Exception {
        ServerRule.Reply renamed = new ServerRule.Reply(); // a name longer than the app lets one type, as a server may hold
        UserApi.setUsername(user.uid, "长长的旅行者名字九", "rename", renamed);
        renamed.await();
        SharedPreferencesUtil.getInstance().setUser(Accounts.onServer(user.uid));
        SettingEditNameActivity editor = Robolectric.buildActivity(SettingEditNameActivity.class).setup().get();
        assertEquals("长长的旅行者名字", ((EditText) editor.findViewById(R.id.editText_name)).getText().toString());
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("长长的旅行者名字", Accounts.onServer(user.uid).username);
    }

    @Test
    public void genderChoiceIsSaved() throws Exception {
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        SettingEditGenderActivity editor = Robolectric.buildActivity(SettingEditGenderActivity.class).setup().get();
        assertTrue(((RadioButton) editor.findViewById(R.id.radioButton_unknown)).isChecked());
        ((RadioButton) editor.findViewById(R.id.radioButton_female)).setChecked(true);
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("2", Accounts.onServer(user.uid).gender);
        assertEquals("2", SharedPreferencesUtil.getInstance().getUser().gender);
        assertEquals("女", ((TextView) account.findViewById(R.id.textView_gender)).getText().toString());
        editor = Robolectric.buildActivity(SettingEditGenderActivity.class).setup().get(); // opened again: the saved choice
        assertTrue(((RadioButton) editor.findViewById(R.id.radioButton_female)).isChecked());
        save(editor); // unchanged: the screen closes
        assertTrue(editor.isFinishing());
        editor = Robolectric.buildActivity(SettingEditGenderActivity.class).setup().get();
        ((RadioButton) editor.findViewById(R.id.radioButton_male)).setChecked(true); // changed again, to male
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("1", Accounts.onServer(user.uid).gender);
        assertEquals("男", ((TextView) account.findViewById(R.id.textView_gender)).getText().toString());
        SettingEditGenderActivity offline = Robolectric.buildActivity(SettingEditGenderActivity.class).setup().get();
        ((RadioButton) offline.findViewById(R.id.radioButton_female)).setChecked(true);
        server.server.stop(); // a choice the server never gets says so, and its spinner stops
        save(offline);
        ServerRule.idleUntil(() -> offline.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.layout_swipe)).isRefreshing());
    }

    @Test
    public void introIsCountedAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menuView_personal).performClick(); // the personal tab shows the intro
        main.findViewById(R.id.menuView_square).performClick();
        SettingEditIntroActivity editor;
        try (ServerRule.Hold h = new ServerRule.Hold("user/userinfo")) { // the tab's user, asked before the save, comes after it
            main.findViewById(R.id.menuView_personal).performClick();
            ServerRule.idleUntil(h::holding);
            editor = Robolectric.buildActivity(SettingEditIntroActivity.class).setup().get();
            assertEquals("30", ((TextView) editor.findViewById(R.id.textView_num)).getText().toString());
            ((EditText) editor.findViewById(R.id.editText_content)).setText("Likes hills");
            assertEquals("19", ((TextView) editor.findViewById(R.id.textView_num)).getText().toString());
            save(editor);
            ServerRule.idleUntil(editor::isFinishing);
        }
        ServerRule.idleUntilRepliesAreIn();
        assertEquals("Likes hills", Accounts.onServer(user.uid).description);
        assertEquals("Likes hills", SharedPreferencesUtil.getInstance().getUser().description);
        assertEquals("Likes hills", ((TextView) main.findViewById(R.id.textView_desc)).getText().toString());
        SettingEditIntroActivity again = Robolectric.buildActivity(SettingEditIntroActivity.class).setup().get();
        save(again); // unchanged: the screen just closes
        assertTrue(again.isFinishing());
        SettingEditIntroActivity offline = Robolectric.buildActivity(SettingEditIntroActivity.class).setup().get();
        ((EditText) offline.findViewById(R.id.editText_content)).setText("Likes lakes");
        server.server.stop(); // a save the server never gets says so
        save(offline);
        ServerRule.idleUntil(() -> offline.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertFalse("its spinner stops", ((SwipeRefreshLayout) offline.findViewById(R.id.layout_swipe)).isRefreshing());
    }
}
