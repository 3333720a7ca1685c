/*
 * Changes the account's phone number through an SMS code. sendCode validates the number, starts a
 * 60-second countdown held by the AppContext application object and requests the SMS. submitPhone
 * then sends the number and the typed code to UserApi.verifyMobile. The countdown lives in
 * AppContext, so a countdown started earlier is picked up again when this screen reopens. While it
 * runs, this activity registers as the PhoneCodeListener and receives the onTimeRefresh and
 * onTimeFinish ticks.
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

public class SettingEditPhoneActivity extends BaseBackActivity implements View.OnClickListener,
        AppContext.PhoneCodeListener, LoadingView2 {
    private final String tag = "SettingEditPhoneActivity";
    /**
     * The application object that owns the countdown. It is set in initData and used by onDestroy
     * and sendCode.
     */
    private AppContext app;
    private User user;

    SwipeRefreshLayout refreshLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeTimeView;

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, SettingEditPhoneActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the application object no longer calls back into this destroyed
        // activity.
        app.setPhoneCodeListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_edit_phone);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        codeTimeView = (TextView) findViewById(R.id.textView_codeTime);
        phoneEdit = (EditText) findViewById(R.id.editText_phone);
        codeEdit = (EditText) findViewById(R.id.editText_code);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        app = (AppContext) getApplication();

        if (user != null) {
            // Resumes an active countdown: the button is disabled, shows the seconds left (for
            // example "42s") and is registered for further ticks.
            if (app.getPhoneCodeTime() > 0) {
                codeTimeView.setEnabled(false);
                codeTimeView.setText(app.getPhoneCodeTime() + "s");
                app.setPhoneCodeListener(this);
            } else {
                codeTimeView.setEnabled(true);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditPhoneBackListener(this));
        toolBar.setRightListener(new EditPhoneSubmitListener(this));
        codeTimeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_codeTime:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        // An invalid number neither starts the countdown nor sends a request.
        if (PhoneUtil.isValidPhone(phone)) {
            // The countdown starts before the request, so the button locks at once whatever the
            // request's outcome. This activity is also passed as the listener.
            app.setPhoneCodeTime(60, this);
            UserApi.sendSms(phone, 4, user.uid, tag, new EditPhoneResponseHandler(this));
        } else {
            toastMessage("请输入正确的手机号", 3);
        }
    }

    final void submitPhone() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        // The number is validated again at submit, because it may have been edited after the code
        // was sent.
        if (!PhoneUtil.isValidPhone(phone)) {
            toastMessage("请输入正确的手机号", 3);
            return;
        }

        // The code is checked only for being non-empty, not for its format.
        if (TextUtils.isEmpty(code)) {
            toastMessage("请输入验证码", 3);
            return;
        }

        UserApi.verifyMobile(user.uid, phone, code, 4, tag, new EditPhoneUpdateHandler(this));
    }

    @Override
    public void onTimeRefresh(int remainderTime) {
        codeTimeView.setEnabled(false);
        codeTimeView.setText(remainderTime + "s");
    }

    @Override
    public void onTimeFinish() {
        codeTimeView.setEnabled(true);
        codeTimeView.setText("重新获取");
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPhoneRefreshStartTask(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPhoneRefreshStopTask(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        runOnUiThread(new EditPhoneToastTask(this, message, duration));
    }
}
