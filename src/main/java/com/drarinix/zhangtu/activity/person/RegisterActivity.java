/*
 * Registers a new account in one of two ways. By phone it takes a check code, a nickname and two
 * password fields; by email it takes the email, a nickname and two password fields. Tapping the
 * phone or email row switches registerType and swaps which form is visible. Every field edit runs
 * isShowRegisterButton, which enables the register button only when the current form's fields are
 * filled. On a tap with the agreement box ticked, the button is disabled and the strings go to the
 * matching RegisterPresenterImpl method, which reports back through the RegisterView methods.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.contract.RegisterView;
import com.drarinix.zhangtu.presenter.RegisterPresenter;
import com.drarinix.zhangtu.presenter.RegisterPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class RegisterActivity extends BaseBackActivity implements View.OnClickListener, RegisterView {

    private UserCheckCodeView checkCodeView;

    Button registerButton;
    LoadingDialog2 loadingDialog;

    private ImageView phoneImageView;
    private ImageView emailImageView;
    private CheckBox agreeCheckBox;
    private TextView agreeTextView;
    private LinearLayout emailContentLayout;
    private LinearLayout phoneContentLayout;
    private EditText registerNameEditText;
    private EditText passwordEditText;
    private EditText passwordConfirmEditText;
    ImageView deleteEmailImageView;
    EditText emailNameEditText;
    private EditText emailRegisterNameEditText;
    private EditText emailPasswordEditText;
    private EditText passwordEmailConfirmEditText;

    /**
     * Checked only by the phone branch of isShowRegisterButton, and starts false.
     */
    boolean agreed = false;

    private RegisterPresenter presenter;
    //0: 手机注册, 1: 邮箱注册
    private int registerType = 0;

    //启动Activity
    public static void luanch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    //创建Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound the view.
        if (checkCodeView != null)
            checkCodeView.requestCheckCode();

        // Dismisses a still-showing loading dialog so its window is not leaked when the activity
        // goes away.
        hideLoaddingDialog();
    }

    //初始化View
    @Override
    protected void initView() {
        //设置标题
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar);
        toolBar.setLeftListener(this);

        checkCodeView = (UserCheckCodeView) findViewById(R.id.checkview);
        // Operation type 1 here, compared with 3 in FindPasswordActivity.
        checkCodeView.setOprationType(1);
        registerButton = (Button) findViewById(R.id.button_register);
        loadingDialog = new LoadingDialog2(this);

        emailImageView = (ImageView) findViewById(R.id.imageview_email);
        phoneImageView = (ImageView) findViewById(R.id.imageview_phone);

        emailContentLayout = (LinearLayout) findViewById(R.id.linlayout_email_content);
        phoneContentLayout = (LinearLayout) findViewById(R.id.linlayout_phone_content);

        registerNameEditText = (EditText) findViewById(R.id.edittext_Register_name);

        passwordEditText = (EditText) findViewById(R.id.edittext_Register_password);

        passwordConfirmEditText = (EditText) findViewById(R.id.edittext_Register_password_ok);

        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree);

        agreeTextView = (TextView) findViewById(R.id.textview_agree);

        deleteEmailImageView = (ImageView) findViewById(R.id.imageview_delete_email);

        emailNameEditText = (EditText) findViewById(R.id.edittext_login_name_email);

        emailRegisterNameEditText = (EditText) findViewById(R.id.edittext_Register_email_name);

        emailPasswordEditText = (EditText) findViewById(R.id.edittext_Register_email_password);

        passwordEmailConfirmEditText = (EditText) findViewById(R.id.edittext_Register_password_email__ok);
    }

    //初始化Data
    @Override
    protected void initData() {
        if (presenter == null)
            presenter = new RegisterPresenterImpl(this);

        // A selected, unclickable button is the disabled state, the same pair
        // disEnableRegisterButton sets. Phone is preselected to match the default registerType of
        // 0.
        registerButton.setSelected(true);
        registerButton.setClickable(false);
        phoneImageView.setSelected(true);
        // Colors the agreement text from index 9 up to 13 in the accent color.
        setMessage(getString(R.string.str_register_agree), getResources().getColor(R.color.color_bk_1cd1a6), 9, 13);
    }

    public void setMessage(String value, int color, int startPoi, int endPoi) {

        SpannableString spannableString = new SpannableString(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE colors indices startPoi to endPoi - 1; for example, 9 to 13
        // covers four characters. Text inserted at either edge is not colored. The string must be
        // at least endPoi long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(colorSpan, startPoi, endPoi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeTextView.setText(spannableString);
    }

    /**
     * 显示Loadding Dialog
     */
    @Override
    public void showLoaddingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏Loadding Dialog
     */
    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取UI 的 Context
     */
    @Override
    public Context getUIContext() {
        return this;
    }

    /**
     * 返回Toast Message
     */
    @Override
    public void showToastMessage(String value, int type) {
        runOnUiThread(new RegisterToastTask(this, value, type));
    }

    @Override
    public void finshSelf(boolean isVertical) {
        if (isVertical) {
            finish();
        } else {
            // With true the activity finishes directly. With false the work is handed to
            // FinishRegisterActivityTask through runOnUiThread, for callers off the UI thread.
            runOnUiThread(new FinishRegisterActivityTask(this));
        }
    }

    /**
     * 打开注册按钮
     */
    @Override
    public void enableRegisterButton() {
        // Enabling goes through runOnUiThread, so the presenter can call it from any thread.
        runOnUiThread(new EnableRegisterButtonTask(this));
    }

    /**
     * 关闭注册按钮
     */
    public void disEnableRegisterButton() {
        // Unlike enableRegisterButton, this sets the state directly rather than through
        // runOnUiThread, so it has to be called on the UI thread, as the click and watcher paths
        // are.
        registerButton.setSelected(true);
        registerButton.setClickable(false);
    }

    //设置监听
    @Override
    protected void setListener() {
        agreeTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        disEnableRegisterButton(); // setOnClickListener made the button clickable again
        findViewById(R.id.linear_email).setOnClickListener(this);
        findViewById(R.id.linear_phone).setOnClickListener(this);
        deleteEmailImageView.setOnClickListener(this);

        //邮箱注册监听
        emailNameEditText.addTextChangedListener(new EmailNameTextWatcher(this));
        // All six password and nickname fields of both forms share one watcher logic that
        // re-checks the register button; the email field has its own EmailNameTextWatcher.
        passwordEditText.addTextChangedListener(new RegisterTextWatcher());
        passwordConfirmEditText.addTextChangedListener(new RegisterTextWatcher());
        emailPasswordEditText.addTextChangedListener(new RegisterTextWatcher());
        passwordEmailConfirmEditText.addTextChangedListener(new RegisterTextWatcher());
        registerNameEditText.addTextChangedListener(new RegisterTextWatcher());
        emailRegisterNameEditText.addTextChangedListener(new RegisterTextWatcher());

        // Check-code events go to RegisterCheckCodeListener rather than to this activity.
        checkCodeView.setUserCheckCodeListener(new RegisterCheckCodeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //选择邮箱注册
            case R.id.linear_email:
                // Switching type hides the other form and re-checks the button against the fields
                // now shown, since they may be filled differently.
                registerType = 1;
                phoneImageView.setSelected(false);
                emailImageView.setSelected(true);
                phoneContentLayout.setVisibility(View.GONE);
                emailContentLayout.setVisibility(View.VISIBLE);
                isShowRegisterButton();
                break;

            //选择手机注册
            case R.id.linear_phone:
                registerType = 0;
                emailImageView.setSelected(false);
                phoneImageView.setSelected(true);
                emailContentLayout.setVisibility(View.GONE);
                phoneContentLayout.setVisibility(View.VISIBLE);
                isShowRegisterButton();
                break;

            //邮箱注册清除按钮
            case R.id.imageview_delete_email:
                // Clearing the email leaves the email form incomplete, and the explicit check then
                // disables the button.
                emailNameEditText.setText("");
                isShowRegisterButton();
                break;

            //注册按钮
            case R.id.button_register:
                // The checkbox is read only at submit time. If it is unticked, nothing is sent and
                // the str_register_agreement toast is shown with type 3.
                if (agreeCheckBox.isChecked()) {
                    // Disabled before sending so a second tap cannot submit twice; the next field
                    // edit re-checks it.
                    disEnableRegisterButton();
                    if (registerType == 0) {
                        // The phone path takes the name and code from the check-code view, plus
                        // the nickname, password and confirmation.
                        presenter.registerByPhoneAndNickname(checkCodeView.getName(), checkCodeView.getCheckCode(),
                                registerNameEditText.getText().toString(), passwordEditText.getText().toString(),
                                passwordConfirmEditText.getText().toString());
                    } else if (registerType == 1) {
                        // The email path sends the email, nickname, password and confirmation,
                        // even though the method is named registerByPhone.
                        presenter.registerByPhone(emailNameEditText.getText().toString(), emailRegisterNameEditText.getText()
                                        .toString(), emailPasswordEditText.getText().toString(),
                                passwordEmailConfirmEditText.getText().toString());
                    }
                } else {
                    this.showToastMessage(getString(R.string.str_register_agreement), 3);
                }
                break;

            //同意,跳转到协议界面
            case R.id.textview_agree:
                // Opens the agreement page in BrowserActivity.
                BrowserActivity.luanch(this, getString(R.string.str_agreement));
                break;

            case R.id.layout_left_menu:
                finshSelf(true);
                break;

            default:
                break;
        }
    }

    /**
     * 根据条件决定是否开启或关闭注册按钮
     */
    public void isShowRegisterButton() {
        // Example in email mode: with email, nickname and password filled but the confirmation
        // empty, the button stays disabled; filling the confirmation enables it. The phone branch
        // also needs agreed and does not read the check-code view's fields, while the email branch
        // ignores agreed.
        if (registerType == 0) {
            if (agreed && !TextUtils.isEmpty(passwordEditText.getText().toString()) && !TextUtils
                    .isEmpty(passwordConfirmEditText.getText().toString()) && !TextUtils.isEmpty(registerNameEditText
                    .getText().toString()))
                enableRegisterButton();
            else
                disEnableRegisterButton();
        } else if (registerType == 1) {
            if (!TextUtils.isEmpty(emailPasswordEditText.getText().toString()) && !TextUtils.isEmpty
                    (passwordEmailConfirmEditText.getText().toString())&& !TextUtils.isEmpty(emailNameEditText.getText().toString()) && !TextUtils.isEmpty
                    (emailRegisterNameEditText.getText().toString()))
                enableRegisterButton();
            else
                disEnableRegisterButton();
        }
    }


    //输入框输入监听
    class RegisterTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change in any watched field, so the button follows the current
            // form's fields.
            isShowRegisterButton();
        }
    }

}
