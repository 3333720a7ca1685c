package com.drarinix.zhangtu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Passwords, phone and e-mail of an account: changed or first set from the account screen, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountSecurityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void save(Activity editor) {
        editor.findViewById(R.id.layout_right_menu).performClick();
    }

    /** Taps the row on the account screen and opens the editor it starts. */
    private static <T extends Activity> T open(Activity account, int row, Class<T> editor) {
        account.findViewById(row).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    private static boolean logsIn(String mobile, String password) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        UserApi.login(mobile, password, "cid", 0, null, "login", reply);
        return new Gson().fromJson(reply.await(), BaseResponse.class).isSuccess();
    }

    /** A QQ sign-in: an account with no password, phone or e-mail. */
    private static User thirdPartyUser() throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        UserApi.ssoLogin("qq", "openid-61", "cid", "token", "", 0, "", 1, "sso", reply);
        User user = JsonUtil.fromJson(reply.await(), UserInfo.class).data;
        SharedPreferencesUtil.getInstance().setUser(user);
        return user;
    }

    @Test
    public void passwordChangeNeedsTheOldOne() throws Exception {
        Accounts.signedIn(server, "13800000060", "secret");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        SettingEditPasswordActivity editor = open(account, R.id.textView_modifyPassword, SettingEditPasswordActivity.class);

        type(editor, R.id.editText_oldPwd, "secret");
        type(editor, R.id.editText_newPwd, "fresh1");
        type(editor, R.id.editText_confirmPwd, "fresh2");
        Screens.pressKeyboardAction(editor.findViewById(R.id.editText_confirmPwd)); // the keyboard's Done
        assertEquals("两次密码不一致", Accounts.lastToast());

        type(editor, R.id.editText_oldPwd, "guess");
        type(editor, R.id.editText_confirmPwd, "fresh1");
        save(editor);
        ServerRule.idleUntil(() -> "原密码错误".equals(Accounts.lastToast()));
        assertFalse(editor.isFinishing());
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // sent out of the server's reach: it says so and its spinner stops
        save(editor);
        ServerRule.idleUntil(() -> editor.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = online;
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) editor.findViewById(R.id.layout_swipe)).isRefreshing());

        type(editor, R.id.editText_oldPwd, "secret");
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertTrue(logsIn("13800000060", "fresh1"));
        assertFalse(logsIn("13800000060", "secret"));
    }

    @Test
    public void thirdPartyAccountSetsAPassword() throws Exception {
        thirdPartyUser();
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        assertEquals(View.GONE, account.findViewById(R.id.textView_modifyPassword).getVisibility());
        assertEquals("it may set one", View.VISIBLE, account.findViewById(R.id.textView_setPassword).getVisibility());
        SettingSetPasswordActivity closed = open(account, R.id.textView_setPassword, SettingSetPasswordActivity.class);
        closed.findViewById(R.id.layout_left_menu).performClick(); // its close button leaves the password unset
        assertTrue(closed.isFinishing());
        SettingSetPasswordActivity editor = open(account, R.id.textView_setPassword, SettingSetPasswordActivity.class);

        type(editor, R.id.editText_password, "fresh1");
        type(editor, R.id.editText_confirm, "fresh2");
        save(editor);
        assertEquals("两次密码不一致", Accounts.lastToast()); // the two differ: nothing is sent
        type(editor, R.id.editText_confirm, "fresh1");
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // sent out of the server's reach: it says so, its spinner stops and it stays open
        save(editor);
        ServerRule.idleUntil(() -> editor.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(editor.isFinishing() || ((SwipeRefreshLayout) editor.findViewById(R.id.layout_swipe)).isRefreshing());
        save(editor);
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("1", SharedPreferencesUtil.getInstance().getUser().canmodifypwd);
        assertEquals(View.VISIBLE, account.findViewById(R.id.textView_modifyPassword).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.textView_setPassword).getVisibility());
    }

    @Test
    public void thirdPartyAccountBindsAPhoneAndAnEmailWithTheirCodes() throws Exception {
        User user = thirdPartyUser();
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        assertEquals("未绑定", text(account, R.id.textView_phone));

        SettingEditPhoneActivity phone = open(account, R.id.layout_phone, SettingEditPhoneActivity.class);
        type(phone, R.id.editText_phone, "13800000061");
        phone.findViewById(R.id.textView_codeTime).performClick();
        ServerRule.idleUntil(() -> "60s".equals(text(phone, R.id.textView_codeTime))); // the count starts once the server has sent the code
        assertFalse(phone.findViewById(R.id.textView_codeTime).isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the count ends: another code can be asked for
        assertTrue(phone.findViewById(R.id.textView_codeTime).isEnabled());
        Accounts.register(server, "13800000062", "secret"); // another account's number is refused with the server's word
        type(phone, R.id.editText_phone, "13800000062");
        phone.findViewById(R.id.textView_codeTime).performClick();
        ServerRule.idleUntil(() -> "该手机号已被使用".equals(Accounts.lastToast()));
        SettingEditPhoneActivity reopened = open(account, R.id.layout_phone, SettingEditPhoneActivity.class);
        assertFalse("opened again, the count goes on", reopened.findViewById(R.id.textView_codeTime).isEnabled());
        reopened.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(reopened.isFinishing());
        type(phone, R.id.editText_phone, "13800000061");
        type(phone, R.id.editText_code, "1234567");
        save(phone);
        ServerRule.idleUntil(() -> "验证码错误".equals(Accounts.lastToast()));
        ServerRule.idleUntil(() -> !((SwipeRefreshLayout) phone.findViewById(R.id.layout_swipe)).isRefreshing()); // the refusal stops the spinner
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // sent out of the server's reach: it says so and its spinner stops
        save(phone);
        ServerRule.idleUntil(() -> phone.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(((SwipeRefreshLayout) phone.findViewById(R.id.layout_swipe)).isRefreshing());
        type(phone, R.id.editText_code, server.server.backend().lastSmsCode("13800000061"));
        save(phone);
        ServerRule.idleUntil(phone::isFinishing);
        assertEquals("13800000061", Accounts.onServer(user.uid).mobile);
        assertEquals("13800000061", text(account, R.id.textView_phone));

        SettingEditEmailActivity email = open(account, R.id.layout_email, SettingEditEmailActivity.class);
        email.findViewById(R.id.textView_codeTime).performClick(); // no address yet
        assertEquals("请输入正确的邮箱", Accounts.lastToast());
        type(email, R.id.editText_email, "walker@example.org");
        email.findViewById(R.id.textView_codeTime).performClick();
        ServerRule.idleUntil(() -> server.server.backend().lastSmsCode("walker@example.org") != null);
        ServerRule.idleUntil(() -> "60s".equals(text(email, R.id.textView_codeTime)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the e-mail code's count ends too
        assertTrue(email.findViewById(R.id.textView_codeTime).isEnabled());
        assertEquals("重新获取", text(email, R.id.textView_codeTime));
        save(email); // no code yet
        assertEquals("请输入验证码", Accounts.lastToast());
        type(email, R.id.editText_code, "1234567"); // a wrong code: the server's word
        save(email);
        ServerRule.idleUntil(() -> "验证码错误".equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // out of the server's reach: it says so, its spinner stops and it stays open
        save(email);
        ServerRule.idleUntil(() -> email.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        BaseApi.apiBaseUrl = server.server.baseUrl();
        ServerRule.idleUntilRepliesAreIn();
        assertFalse(email.isFinishing() || ((SwipeRefreshLayout) email.findViewById(R.id.layout_swipe)).isRefreshing());
        type(email, R.id.editText_code, server.server.backend().lastSmsCode("walker@example.org"));
        save(email);
        ServerRule.idleUntil(email::isFinishing);
        assertEquals("walker@example.org", Accounts.onServer(user.uid).email);
        assertEquals("walker@example.org", text(account, R.id.textView_email));
        Accounts.signedIn(server, "13800000064", "secret"); // another account is refused the bound address with the server's word
        SettingEditEmailActivity again = open(Robolectric.buildActivity(SettingAccountActivity.class).setup().get(), R.id.layout_email, SettingEditEmailActivity.class);
        type(again, R.id.editText_email, "walker@example.org");
        again.findViewById(R.id.textView_codeTime).performClick();
        ServerRule.idleUntil(() -> "该邮箱已被使用".equals(Accounts.lastToast()));
        SettingEditEmailActivity later = open(Robolectric.buildActivity(SettingAccountActivity.class).setup().get(), R.id.layout_email, SettingEditEmailActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // opened again while its count runs, it counts on
        assertEquals("重新获取", text(later, R.id.textView_codeTime));
    }
}
