package com.drarinix.zhangtu.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The login screen: phone login, its refusals, the third-party entries and the account dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> broadcasts = new ArrayList<>();
    private LoginActivity login;

    @Before
    public void openLogin() {
        SharedPreferencesUtil.getInstance().clearUserJson();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(AppContext.INTENT_ACTION_LOGIN_SUCCESS));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Button type(String account, String password) {
        ((EditText) login.findViewById(R.id.edittext_login_name)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_password)).setText(password);
        return login.findViewById(R.id.button_login);
    }

    @Test
    public void phoneLoginStoresTheUserTellsTheAppAndCloses() throws Exception {
        Accounts.register(server, "13800000011", "secret");
        Button button = type("13800000011", "");
        assertFalse(button.isClickable());
        type("13800000011", "secret").performClick();

        ServerRule.idleUntil(login::isFinishing);
        assertTrue(AppContext.isLogin());
        assertEquals("walker0011", SharedPreferencesUtil.getInstance().getUser().username);
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void refusedLoginsSayWhyAndLetTheUserRetry() throws Exception {
        Accounts.register(server, "13800000012", "secret");
        Button button = type("12345", "secret");
        button.performClick();
        assertEquals(login.getString(R.string.str_phone_noformat), Accounts.lastToast());
        assertEquals(R.drawable.icon_toast_warning, shadowOf(((android.widget.ImageView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast)).getDrawable()).getCreatedFromResId());
        assertTrue(button.isClickable());
        assertTrue(login.findViewById(R.id.imageview_delete).isShown());
        login.findViewById(R.id.imageview_delete).performClick(); // the mistyped account cleared by its icon
        assertEquals("", ((EditText) login.findViewById(R.id.edittext_login_name)).getText().toString());
        assertFalse("and its icon goes", login.findViewById(R.id.imageview_delete).isShown());

        type("13800000012", "wrong");
        Screens.pressKeyboardAction(login.findViewById(R.id.edittext_login_password)); // the keyboard's send key
        ServerRule.idleUntil(() -> "密码错误".equals(Accounts.lastToast()));
        assertEquals(R.drawable.icon_toast_warning, shadowOf(((android.widget.ImageView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.img_toast)).getDrawable()).getCreatedFromResId());
        assertTrue(button.isClickable());
        assertFalse(AppContext.isLogin());
        assertFalse(login.isFinishing());
        login.findViewById(R.id.imageview_help).performClick(); // the help icon leads to the code screen
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void loginOutOfTheServersReachSaysSoAndWorksOnceItIsBack() throws Exception {
        Accounts.register(server, "13800000014", "secret");
        String online = BaseApi.apiBaseUrl;
        BaseApi.apiBaseUrl = "http://127.0.0.1:1/"; // nothing listens there
        try {
            type("13800000014", "secret").performClick();
            ServerRule.idleUntil(() -> login.getString(R.string.str_net_failed).equals(Accounts.lastToast()));
        } finally {
            BaseApi.apiBaseUrl = online;
        }
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.findViewById(R.id.button_login).isClickable());
        assertFalse(AppContext.isLogin());
        login.findViewById(R.id.button_login).performClick(); // the server back: the same tap logs in
        ServerRule.idleUntil(login::isFinishing);
        assertTrue(AppContext.isLogin());
    }

    @Test
    public void loginAnsweredByANetworksSignInPageLeavesTheButtonToTapAgain() throws Exception {
        Accounts.register(server, "13800000015", "secret");
        ServerRule.tapAnsweredByASignInPage(type("13800000015", "secret")); // a network's sign-in page answers the login
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.findViewById(R.id.button_login).isClickable());
        login.findViewById(R.id.button_login).performClick(); // the real network reached: the same tap logs in
        ServerRule.idleUntil(login::isFinishing);
        assertTrue(AppContext.isLogin());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text takes its real width
    public void theSpinnersWordShowsWholeInLargeText() throws Exception {
        RuntimeEnvironment.setFontScale(1.3f);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View otherLogin = (View) login.findViewById(R.id.linlayout_login_weixin).getParent(); // 320dp wide here
        for (String platform : new String[]{"微信", "微博", "QQ", "账号"}) {
            assertEquals(platform, 1, Screens.withText(otherLogin, platform).getLineCount());
        }
        type("13800000016", "secret").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "努力加载中").getLineCount());
    }

    @Test
    public void thirdPartyLoginThatFailsLeavesTheEntriesUsable() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(login.getPackageManager()).installPackage(qq);
        // WeChat is not on the device: the platform is reported missing.
        login.findViewById(R.id.linlayout_login_weixin).performClick();
        assertEquals(login.getString(R.string.str_third_platform_empty), Accounts.lastToast());
        assertTrue(login.findViewById(R.id.linlayout_login_qq).isClickable());

        // QQ is installed but nobody confirms: the sign-in comes back cancelled.
        login.findViewById(R.id.linlayout_login_qq).performClick();
        assertEquals("正在启动QQ，请稍后", Accounts.lastToast()); // while QQ opens, the other entries wait
        assertFalse(login.findViewById(R.id.linlayout_login_weixin).isClickable());
        ServerRule.idleUntil(() -> Accounts.lastToast().startsWith("QQ"));
        assertEquals("QQ登录失败", Accounts.lastToast()); // the platform and the words apart
        assertTrue(login.findViewById(R.id.linlayout_login_weixin).isClickable());
        assertTrue(login.findViewById(R.id.linlayout_login_cng).isClickable());
        assertFalse("the spinner stops", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SharedPreferencesUtil.getInstance().isOtherLoginDialogShown());
        assertFalse(AppContext.isLogin());
    }

    @Test
    public void accountDialogLogsInAndClosesTheScreen() throws Exception {
        Accounts.register(server, "13800000013", "secret");
        SharedPreferencesUtil.getInstance().setUserClinkId("cid-device-13"); // the push client id of this device
        login.findViewById(R.id.linlayout_login_cng).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CngLoginDialog && dialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("nothing typed: no login", dialog.findViewById(R.id.button_login).isClickable());

        ((EditText) dialog.findViewById(R.id.edittext_login_name)).setText("13800000031");
        assertTrue(dialog.findViewById(R.id.imageview_delete).isShown());
        dialog.findViewById(R.id.imageview_delete).performClick(); // a mistyped name cleared by its icon
        assertEquals("", ((EditText) dialog.findViewById(R.id.edittext_login_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edittext_login_name)).setText("13800000013");
        Screens.pressKeyboardAction(dialog.findViewById(R.id.edittext_login_name)); // the keyboard's Next
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("13800000013", ((EditText) dialog.findViewById(R.id.edittext_login_name)).getText().toString());
        assertTrue("on to the password", dialog.findViewById(R.id.edittext_login_password).hasFocus());
        ((EditText) dialog.findViewById(R.id.edittext_login_password)).setText("wrong");
        Screens.pressKeyboardAction(dialog.findViewById(R.id.edittext_login_password)); // the keyboard's send key
        ServerRule.idleUntil(() -> "密码错误".equals(Accounts.lastToast()));
        ((EditText) dialog.findViewById(R.id.edittext_login_password)).setText("secret");
        ServerRule.idleUntil(() -> dialog.findViewById(R.id.button_login).isClickable());
        dialog.findViewById(R.id.button_login).performClick();

        ServerRule.idleUntil(login::isFinishing);
        assertTrue(AppContext.isLogin());
        assertFalse(dialog.isShowing());
        assertEquals(1, broadcasts.size());
        assertEquals("cid-device-13", server.server.backend().getuiId(SharedPreferencesUtil.getInstance().getUser().uid));
    }

    @Test
    public void accountDialogAnsweredByANetworksSignInPageLeavesItsButtonToTapAgain() throws Exception {
        Accounts.register(server, "13800000017", "secret");
        login.findViewById(R.id.linlayout_login_cng).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_login_name)).setText("13800000017");
        ((EditText) dialog.findViewById(R.id.edittext_login_password)).setText("secret");
        ServerRule.idleUntil(() -> dialog.findViewById(R.id.button_login).isClickable());
        ServerRule.tapAnsweredByASignInPage(dialog.findViewById(R.id.button_login)); // a network's sign-in page answers the login
        assertTrue(dialog.findViewById(R.id.button_login).isClickable());
        dialog.findViewById(R.id.button_login).performClick(); // the real network reached: the same tap logs in
        ServerRule.idleUntil(login::isFinishing);
        assertTrue(AppContext.isLogin());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theOtherLoginsAreReachedWithThePhoneHeldSideways() {
        Screens.drag(Screens.root(login), 300, -40, 6); // the finger pushes the form up
        assertTrue(Screens.wholeOnScreen(login.findViewById(R.id.linlayout_login_cng)));
    }
}
