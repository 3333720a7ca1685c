package com.drarinix.zhangtu.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.setting.SettingActivity;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Registration with the SMS code, reached from the login screen, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private LoginActivity login;
    private RegisterActivity register;

    @Before
    public void openRegisterFromLogin() {
        SharedPreferencesUtil.getInstance().clearUserJson();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        login.findViewById(R.id.textview_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void set(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Asks for a code for mobile and returns the one the server sent. */
    private String requestCode(String mobile) throws Exception {
        View check = register.findViewById(R.id.checkview);
        set(check, R.id.edittext_name, mobile);
        check.findViewById(R.id.textview_check_code).performClick();
        ServerRule.idleUntil(() -> server.server.backend().lastSmsCode(mobile) != null);
        ServerRule.idleUntilRepliesAreIn(); // the code's reply and its notice are in before the user goes on
        return server.server.backend().lastSmsCode(mobile);
    }

    private View fill(String code, String nickname, String password, String confirm) {
        set(register.findViewById(R.id.checkview), R.id.edittext_check_code, code);
        set(register.getWindow().getDecorView(), R.id.edittext_Register_name, nickname);
        set(register.getWindow().getDecorView(), R.id.edittext_Register_password, password);
        set(register.getWindow().getDecorView(), R.id.edittext_Register_password_ok, confirm);
        return register.findViewById(R.id.button_register);
    }

    @Test
    public void registeringWithTheSmsCodeLogsInAndClosesTheLoginScreen() throws Exception {
        assertFalse("the empty form's button is off", register.findViewById(R.id.button_register).isClickable());
        SharedPreferencesUtil.getInstance().setUserClinkId("cid-device-21"); // the push client id of this device
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get(); // open behind, logged out
        register.findViewById(R.id.textview_agree).performClick(); // the agreement opens to be read
        assertEquals(register.getString(R.string.str_agreement), shadowOf(register).getNextStartedActivity().getStringExtra("url"));
        String code = requestCode("13800000021");
        ServerRule.idleUntil(() -> "验证码已发送".equals(Accounts.lastToast()));
        TextView getCode = (TextView) register.findViewById(R.id.textview_check_code);
        ServerRule.idleUntil(() -> getCode.getText().toString().matches("\\d+s")); // and the button counts down
        View button = fill(code, "walker21", "secret", "secret");
        assertTrue(button.isClickable());
        assertFalse("the code wiped: off again", fill("", "walker21", "secret", "secret").isClickable());
        fill(code, "walker21", "secret", "secret");
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        button.performClick();

        ServerRule.idleUntil(register::isFinishing);
        assertTrue(AppContext.isLogin());
        assertEquals("walker21", SharedPreferencesUtil.getInstance().getUser().username);
        assertTrue(login.isFinishing());
        assertEquals("cid-device-21", server.server.backend().getuiId(SharedPreferencesUtil.getInstance().getUser().uid));
        assertEquals("the settings behind heard of the login", "walker21", ((TextView) settings.findViewById(R.id.textView_name)).getText().toString());
    }

    @Test
    public void codeRequestThatCannotReachTheServerMayBeRepeated() throws Exception {
        server.server.stop();
        View check = register.findViewById(R.id.checkview);
        set(check, R.id.edittext_name, "13800000024");
        check.findViewById(R.id.textview_check_code).performClick();
        ServerRule.idleUntil(() -> register.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        assertTrue(check.findViewById(R.id.textview_check_code).isClickable());
        assertTrue(check.findViewById(R.id.imageview_delete).isShown());
        check.findViewById(R.id.imageview_delete).performClick(); // the name's clear button
        assertEquals("", ((EditText) check.findViewById(R.id.edittext_name)).getText().toString());
    }

    @Test
    public void refusedRegistrationsSayWhy() throws Exception {
        register.findViewById(R.id.linear_email).performClick(); // by e-mail: the button follows that form's four fields
        for (int id : new int[] {R.id.edittext_login_name_email, R.id.edittext_Register_email_name, R.id.edittext_Register_email_password, R.id.edittext_Register_password_email__ok})
            set(register.getWindow().getDecorView(), id, "walker22");
        assertTrue(register.findViewById(R.id.button_register).isClickable());
        register.findViewById(R.id.linear_phone).performClick();
        register.findViewById(R.id.checkview).findViewById(R.id.textview_check_code).performClick(); // no mobile typed yet
        assertEquals(register.getString(R.string.str_phone_empty), Accounts.lastToast());
        // A mobile that is registered already gets no code, and the user may ask again.
        Accounts.register(server, "13800000023", "secret");
        requestCode("13800000023");
        ServerRule.idleUntil(() -> "该手机号已注册".equals(Accounts.lastToast()));

        String code = requestCode("13800000022");
        View button = fill(code, "walker22", "secret", "secret");
        button.performClick();
        assertEquals(register.getString(R.string.str_register_agreement), Accounts.lastToast());

        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        fill(code, "w_22", "secret", "secret").performClick();
        assertEquals("昵称长度不符合规则", Accounts.lastToast());
        fill(code, "walker_22", "secret", "secret").performClick();
        assertEquals("昵称含有特殊字符", Accounts.lastToast());
        fill(code, "walker22", "secret", "secrets").performClick();
        assertEquals(register.getString(R.string.str_password_ok_modify), Accounts.lastToast());

        fill("000000".equals(code) ? "111111" : "000000", "walker22", "secret", "secret").performClick();
        ServerRule.idleUntil(() -> "验证码错误".equals(Accounts.lastToast()));
        assertTrue(button.isClickable());
        assertFalse(AppContext.isLogin());
    }
}
