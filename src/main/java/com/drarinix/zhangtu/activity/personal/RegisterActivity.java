/*
 * Registers a new account from a form in which a radio group chooses phone or email as the
 * account. sendVerifyCode checks the account, starts the shared VerifyCodeTimer countdown and asks
 * ApiService for a code. register checks every field and sends the registration, keeping its
 * subscriber so a repeat press unsubscribes the earlier one. Both requests run on the io scheduler
 * and deliver on the main thread. The countdown lives in the VerifyCodeTimer singleton, so this
 * screen shows any remaining seconds on entry and follows the ticks until onDestroy removes its
 * listener.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.ApiService;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.utils.InputValidator;
import com.drarinix.zhangtu.utils.SpanUtils;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.setting.VerifyCodeTimer;

public class RegisterActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2, VerifyCodeTimer.TimeListener {

    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.layout_email)
    LinearLayout layout_email;
    @BindView(R.id.button_register)
    Button button_register;
    @BindView(R.id.checkbox_agree)
    CheckBox checkbox_agree;
    @BindView(R.id.textview_agree)
    TextView textview_agree;
    @BindView(R.id.editText_email)
    EditText editText_email;
    @BindView(R.id.editText_phone)
    EditText editText_phone;
    @BindView(R.id.editText_key)
    EditText editText_key;
    @BindView(R.id.textView_codeTime)
    TextView textView_codeTime;
    @BindView(R.id.editText_nick)
    EditText editText_nick;
    @BindView(R.id.editText_password)
    EditText editText_password;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private Unbinder unbinder;

    /**
     * Kept so that each register() call can first call unsubscribe() on the previous request's subscriber.
     */
    private rx.Subscriber<User> subscriber;
    //加载框
    private LoadingDialog2 loadingDialog;

    /**
     * Needs only a Context and adds no extras; unlike the personal screens, no login check is made
     * here.
     */
    public static void luanch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removing the listener stops later ticks from calling onTimeRefresh or onTimeFinish on
        // this destroyed screen's views.
        VerifyCodeTimer.getInstance().removeListener(this);
    }


    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // The toolbar is not a bound field; it is found by R.id.toolbar here, and its left
        // listener is this activity's onClick.
        CngToolBar mToolbar = (CngToolBar) findViewById(R.id.toolbar);
        mToolbar.setLeftListener(this);

        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        // The listener is added before the remaining time is read. If a countdown is still
        // running, e.g. 42 seconds left, the code text shows "42s" and is disabled; at 0 it is
        // enabled.
        VerifyCodeTimer.getInstance().addListener(this, this);
        if (VerifyCodeTimer.getInstance().getRemainingSeconds() > 0) {
            textView_codeTime.setEnabled(false);
            textView_codeTime.setText(String.valueOf(VerifyCodeTimer.getInstance().getRemainingSeconds()) + "s");
        } else {
            textView_codeTime.setEnabled(true);
        }
        // Builds the agreement sentence with its terms phrase highlighted; tapping it opens the
        // agreement through onClick.
        SpannableString agree= SpanUtils.highlight("我已经阅读并同意 服务条款","服务条款",0xffffdd77);
        textview_agree.setText(agree);
    }

    @Override
    public void showLoading() {
        // The isShowing guards make repeat calls harmless: showLoading while shown, or hideLoading
        // while hidden, does nothing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void toastMessage(String msg, int type) {
        ToastUtils.show(msg, type);
    }

    @Override
    protected void setListener() {
        textView_codeTime.setOnClickListener(this);
        textview_agree.setOnClickListener(this);
        button_register.setOnClickListener(this);
        // Radio changes go to RegisterCheckedChangeListener, while the code text, agreement text
        // and register button all share onClick.
        radioGroup.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by view id; clicks from any view id not listed here do nothing.
        switch (v.getId()) {
            case R.id.textView_codeTime:
                sendVerifyCode();
                break;
            case R.id.button_register:
                register();
                break;
            case R.id.textview_agree:
                // Opens BrowserActivity with the str_agreement string as its argument.
                BrowserActivity.luanch(this,getString(R.string.str_agreement));
                break;
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }

    /**
     * The checked radio chooses phone or email. Any other id, including -1 when none is checked,
     * falls to email. A badly formed account shows a type-3 toast and returns before the countdown
     * starts.
     */
    private void sendVerifyCode() {
        String account;
        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButton_phone) {
            account = editText_phone.getText().toString().trim();
            if (!InputValidator.isPhone(account)) {
                toastMessage(getString(R.string.str_phone_noformat), 3);
                return;
            }
        } else {
            account = editText_email.getText().toString().trim();
            if (!InputValidator.isEmail(account)) {
                toastMessage(getString(R.string.str_email_noformat), 3);
                return;
            }
        }

        //验证码倒计时
        VerifyCodeTimer.getInstance().start();
        // By this point the countdown is already running, before any reply arrives. The empty
        // string and "1" are passed as given, and RegisterSendCodeCallback gets the result on the
        // main thread.
        ApiService.getInstance()
                .getVerifyCode(account, "", "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RegisterSendCodeCallback(this));
    }

    /**
     * Checks run in a fixed order: account, nickname, password, code, agreement. The first failure stops
     * registration with a type-3 toast.
     */
    private void register() {
        // All inputs are trimmed, the password too, so leading or trailing spaces are dropped
        // before checks and before the request.
        String nickname = editText_nick.getText().toString().trim();
        String password = editText_password.getText().toString().trim();
        String verifyKey = editText_key.getText().toString().trim();
        String account;

        // Same account rule as sendVerifyCode: only the phone radio selects the phone field;
        // anything else validates the email field.
        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButton_phone) {
            account = editText_phone.getText().toString().trim();
            if (!InputValidator.isPhone(account)) {
                toastMessage(getString(R.string.str_phone_noformat), 3);
                return;
            }
        } else {
            account = editText_email.getText().toString().trim();
            if (!InputValidator.isEmail(account)) {
                toastMessage(getString(R.string.str_email_noformat), 3);
                return;
            }
        }
        //判断昵称是否合格
        if (!InputValidator.isNickname(nickname)) {
            toastMessage("昵称不符合规则", 3);
            return;
        }
        //判断密码
        if (!InputValidator.isPassword(password)) {
            toastMessage("密码长度不符合规则", 3);
            return;
        }
        //判断验证码
        if (!InputValidator.isVerifyCode(verifyKey)) {
            toastMessage("请输入验证码", 3);
            return;
        }
        //判断是否同意服务条款
        if (!checkbox_agree.isChecked()) {
            toastMessage(getString(R.string.str_register_agreement), 3);
            return;
        }

        // If a previous request's subscriber exists, unsubscribe() is called on it before a new one
        // replaces it.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        subscriber = new RegisterSubscriber(this);

        // UserManager's token is sent along with the account, code, password and nickname in this
        // argument order. The request runs on io, and the kept subscriber gets the reply on the
        // main thread.
        ApiService.getInstance()
                .register(account,
                        verifyKey,
                        password,
                        UserManager.getInstance().getToken(),
                        nickname)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onTimeRefresh(int second) {
        // Each tick keeps the code text disabled and shows the remaining seconds, e.g. 5 becomes
        // "5s".
        textView_codeTime.setEnabled(false);
        textView_codeTime.setText(String.valueOf(second) + "s");
    }

    @Override
    public void onTimeFinish() {
        // Re-enables the code text and restores its label, so another code can be requested.
        textView_codeTime.setEnabled(true);
        textView_codeTime.setText("获取验证码");
    }
}
