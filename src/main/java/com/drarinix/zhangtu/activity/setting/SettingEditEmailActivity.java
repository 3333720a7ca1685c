/*
 * Changes the user's email in two steps: sendCode checks the address and requests a code with
 * UserApi.sendSms, then changeEmail sends the address and the typed code to UserApi.verifyMobile,
 * both using type 4. The 60-second resend countdown is kept in AppContext, so a countdown started
 * earlier is picked up again when this screen opens. initData attaches this activity as the
 * countdown listener while time remains, sendCode attaches it when starting a new countdown, and
 * onDestroy detaches it. onTimeRefresh and onTimeFinish drive the code button's text and enabled
 * state.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.PhoneUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 编辑邮箱
 */
public class SettingEditEmailActivity extends BaseBackActivity implements View.OnClickListener, AppContext.PhoneCodeListener, LoadingView2 {
    private final String tag = "SettingEditEmailActivity";
    SwipeRefreshLayout swipeRefreshLayout;
    private EditText emailEdit;
    private TextView codeTimeText;
    private EditText codeEdit;
    private User user;
    /**
     * Application object that owns the countdown; assigned in initData before the user check.
     */
    private AppContext app;

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditEmailActivity.class);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so countdown ticks no longer reach this destroyed screen.
        app.setEmailCodeListener(null);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setting_edit_email);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        codeTimeText = (TextView) findViewById(R.id.textView_codeTime);
        emailEdit = (EditText) findViewById(R.id.editText_email);
        codeEdit = (EditText) findViewById(R.id.editText_code);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        app = (AppContext) getApplication();
        if (user != null) {
            // A positive remaining time means a code was sent recently; e.g. 42 shows a disabled
            // "42s" and this screen keeps receiving the ticks.
            if (app.getEmailCodeTime() > 0) {
                codeTimeText.setEnabled(false);
                codeTimeText.setText(app.getEmailCodeTime() + "s");
                app.setEmailCodeListener(this);
            } else {
                codeTimeText.setEnabled(true);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new CloseEmailListener(this));
        toolBar.setRightListener(new SaveEmailListener(this));

        codeTimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.textView_codeTime:
                sendCode();
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String email = emailEdit.getText().toString().trim();
        if (PhoneUtil.isEmail(email)) {
            // The countdown starts and this activity becomes its listener before the request goes
            // out.
            app.setEmailCodeTime(60, this);
            // Type 4 here matches the type passed to verifyMobile in changeEmail.
            UserApi.sendSms(email, 4, user.uid, tag, new EmailResultCallback(this));
        } else {
            toastMessage("请输入正确的邮箱", 3);
        }
    }

    /**
     * 修改邮箱
     */
    final void changeEmail() {
        String mobile = emailEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // The email is checked again here because the field may have changed after the code was
        // sent.
        if (!PhoneUtil.isEmail(mobile)) {
            toastMessage("请输入正确的邮箱", 3);
        } else {
            if (TextUtils.isEmpty(code)) {
                toastMessage("请输入验证码", 3);
            } else {
                // Sends the address, the code and type 4; the result goes to a callback bound to
                // this activity.
                UserApi.verifyMobile(user.uid, mobile, code, 4, tag, new EmailSaveCallback(this));
            }
        }
    }

    @Override
    public void onTimeRefresh(int time) {
        codeTimeText.setEnabled(false);
        codeTimeText.setText(time + "s");
    }

    @Override
    public void onTimeFinish() {
        // When the countdown ends the button is enabled again and shows the retry text.
        codeTimeText.setEnabled(true);
        codeTimeText.setText("重新获取");
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StartEmailRefreshRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StopEmailRefreshRunnable(this));
        }
    }

    @Override
    public void toastMessage(final String msg, final int color) {
        runOnUiThread(new EditEmailToastTask(this, msg, color));
    }
}
