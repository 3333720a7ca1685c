package com.drarinix.zhangtu.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.testing.Accounts;
import com.drarinix.zhangtu.testing.Screens;
import com.drarinix.zhangtu.testing.ServerRule;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: the code screen (FindPasswordActivity), then the new password (SetNewPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<LoginActivity> loginScreen;
    private ActivityController<FindPasswordActivity> controller;
    private FindPasswordActivity find;

    @Before
    public void openFromLogin() {
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        login.findViewById(R.id.textview_findpassword).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup();
        find = controller.get();
    }

    private static void set(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Types the mobile, asks for a code and waits for the server's answer (a toast). */
    private void requestCode(String mobile) throws Exception {
        View check = find.findViewById(R.id.checkview);
        set(check, R.id.edittext_name, mobile);
        Toast before = ShadowToast.getLatestToast();
        check.findViewById(R.id.textview_check_code).performClick();
        ServerRule.idleUntil(() -> ShadowToast.getLatestToast() != before);
    }

    private boolean logsIn(String mobile, String password) throws Exception {
        ServerRule.Reply reply = new ServerRule.Reply();
        UserApi.login(mobile, password, "cid", 0, null, "login", reply);
        return new Gson().fromJson(reply.await(), BaseResponse.class).isSuccess();
    }

    @Test
    public void theSmsCodeLeadsToANewPasswordThatTheServerKeeps() throws Exception {
        Accounts.register(server, "13800000031", "secret");
        requestCode("13800000031");
        set(find.findViewById(R.id.checkview), R.id.edittext_check_code, server.server.backend().lastSmsCode("13800000031"));
        View next = find.findViewById(R.id.button_next_step);
        assertTrue(next.isClickable());
        next.performClick();

        ServerRule.idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        Intent intent = shadowOf(find).getNextStartedActivity();
        assertEquals(SetNewPasswordActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
        set(set.getWindow().getDecorView(), R.id.edittext_new_password, "fresh1");
        set(set.getWindow().getDecorView(), R.id.edittext_new_password_ok, "fresh1");
        set.findViewById(R.id.button_set).performClick();

        ServerRule.idleUntil(set::isFinishing);
        assertTrue(find.isFinishing());
        assertEquals(set.getString(R.string.str_password_reset_success), Accounts.lastToast());
        assertTrue(logsIn("13800000031", "fresh1"));
    }

    @Test
    public void aCodeCheckAnsweredByANetworksSignInPageLeavesNextToTapAgain() throws Exception {
        Accounts.register(server, "13800000036", "secret");
        requestCode("13800000036");
        set(find.findViewById(R.id.checkview), R.id.edittext_check_code, server.server.backend().lastSmsCode("13800000036"));
        View next = find.findViewById(R.id.button_next_step);
        assertTrue(next.isClickable());
        ServerRule.tapAnsweredByASignInPage(next); // a network's sign-in page answers the check
        assertTrue(next.isClickable());
        next.performClick(); // the real network reached: the same tap goes on
        ServerRule.idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        assertEquals(SetNewPasswordActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewPasswordAnsweredByANetworksSignInPageLeavesSetToTapAgain() throws Exception {
        Accounts.register(server, "13800000037", "secret");
        Activity set = Robolectric.buildActivity(SetNewPasswordActivity.class,
                new Intent().putExtra("phone", "13800000037")).setup().get();
        set(set.getWindow().getDecorView(), R.id.edittext_new_password, "fresh1");
        set(set.getWindow().getDecorView(), R.id.edittext_new_password_ok, "fresh1");
        ServerRule.tapAnsweredByASignInPage(set.findViewById(R.id.button_set)); // a network's sign-in page answers the request
        assertTrue(set.findViewById(R.id.button_set).isClickable());
        set.findViewById(R.id.button_set).performClick(); // the real network reached: the same tap gets the server's answer
        ServerRule.idleUntil(() -> "请先验证手机号".equals(Accounts.lastToast()));
    }

    @Test
    public void aCodeStillDueWhenTheScreenIsLeftSaysNothingOverTheScreenBelow() throws Exception {
        Accounts.register(server, "13800000038", "secret");
        View check = find.findViewById(R.id.checkview);
        set(check, R.id.edittext_name, "13800000038");
        Toast before = ShadowToast.getLatestToast();
        synchronized (server.server.backend()) { // a slow server: the code's reply is still on its way
            check.findViewById(R.id.textview_check_code).performClick();
            find.findViewById(R.id.layout_left_menu).performClick(); // the user gives up and goes back
            controller.pause().stop().destroy();
        }
        ServerRule.idleUntilRepliesAreIn();
        assertNotNull("the code was sent", server.server.backend().lastSmsCode("13800000038"));
        assertSame("no notice of the closed screen over the login", before, ShadowToast.getLatestToast());
    }

    @Test
    public void theAccountDialogOnTheCodeScreenLogsInAndClosesTheLoginBelow() throws Exception {
        Accounts.register(server, "13800000034", "secret");
        loginScreen.pause(); // under the code screen
        find.findViewById(R.id.linlayout_login_cng).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        set(dialog.getWindow().getDecorView(), R.id.edittext_login_name, "13800000034");
        set(dialog.getWindow().getDecorView(), R.id.edittext_login_password, "secret");
        dialog.findViewById(R.id.button_login).performClick();
        ServerRule.idleUntil(find::isFinishing);
        assertTrue(loginScreen.get().isFinishing());
    }

    @Test
    public void wrongInputIsRefusedWithAReason() throws Exception {
        requestCode("13800000032");
        assertEquals("该手机号未注册", Accounts.lastToast());

        Accounts.register(server, "13800000033", "secret");
        requestCode("13800000033");
        set(find.findViewById(R.id.checkview), R.id.edittext_check_code, "1234567");
        find.findViewById(R.id.button_next_step).performClick();
        ServerRule.idleUntil(() -> "验证码错误".equals(Accounts.lastToast()));
        assertFalse("its spinner is gone", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find.findViewById(R.id.button_next_step).isClickable());

        Activity set = Robolectric.buildActivity(SetNewPasswordActivity.class,
                new Intent().putExtra("phone", "13800000033")).setup().get();
        set(set.getWindow().getDecorView(), R.id.edittext_new_password, "typo");
        assertTrue(set.findViewById(R.id.imageview_delete).isShown());
        set.findViewById(R.id.imageview_delete).performClick(); // a mistyped password cleared by its icon
        assertEquals("", ((EditText) set.findViewById(R.id.edittext_new_password)).getText().toString());
        set(set.getWindow().getDecorView(), R.id.edittext_new_password, "fresh1");
        set(set.getWindow().getDecorView(), R.id.edittext_new_password_ok, "fresh2");
        assertTrue(set.findViewById(R.id.button_set).isClickable());
        set.findViewById(R.id.button_set).performClick();
        assertEquals(set.getString(R.string.str_password_ok_modify), Accounts.lastToast());
        assertTrue("to try again", set.findViewById(R.id.button_set).isClickable());
        set(set.getWindow().getDecorView(), R.id.edittext_new_password_ok, "fresh1");
        set.findViewById(R.id.button_set).performClick(); // the mobile was not checked with a code here
        ServerRule.idleUntil(() -> "请先验证手机号".equals(Accounts.lastToast()));
        assertTrue(set.findViewById(R.id.button_set).isClickable());
        assertTrue(logsIn("13800000033", "secret"));
        set.findViewById(R.id.layout_left_menu).performClick(); // the back arrow
        assertTrue(set.isFinishing());

        set(find.findViewById(R.id.checkview), R.id.edittext_name, "12345"); // neither a mobile nor an email
        find.findViewById(R.id.button_next_step).performClick();
        assertEquals(find.getString(R.string.str_phone_noformat), Accounts.lastToast());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theOtherLoginsOfBothScreensAreReachedWithThePhoneHeldSideways() {
        Activity set = Robolectric.buildActivity(SetNewPasswordActivity.class,
                new Intent().putExtra("phone", "13800000035")).setup().get();
        for (Activity screen : new Activity[]{find, set}) {
            Screens.drag(Screens.root(screen), 300, -40, 6); // the finger pushes the form up
            assertTrue(Screens.wholeOnScreen(Screens.withText(screen.findViewById(R.id.linlayout_login_cng), "账号")));
        }
    }
}
