/*
 * Signs a user in with an account name and password, and links to password recovery, registration
 * and the third-party login panel. Two text watchers keep the clear icon and the login button in
 * step with the fields. A tap on login hands both strings to PhoneLoginPresenter, which reports
 * back through the LoginView methods. Button toggles, toasts and non-immediate finishes go through
 * runOnUiThread, so they can be called off the UI thread. After the first pause, a "closed_login"
 * local broadcast closes the screen.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.contract.LoginView;
import com.drarinix.zhangtu.presenter.LoginPresenter;
import com.drarinix.zhangtu.presenter.PhoneLoginPresenter;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class LoginActivity extends BaseBackActivity implements View.OnClickListener,LoginView{

    EditText accountEditText;
    EditText passwordEditText;
    Button loginButton;
    private ImageView clearButton;
    private ImageView helpImageView;
    private OtherLoginView otherLoginView;
    LoginPresenter presenter;
    /**
     * Created and registered once, on the first pause, and unregistered in onDestroy.
     */
    private  LoginActivity.ClosedLoginReceiver closedReceiver;
    private LoadingDialog2 loadingDialog;

    //启动Activity
    public static void luanch(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same recovery as in FindPasswordActivity: if the preference says a third-party dialog
        // was shown, the panel's spinner is dismissed and its entries become clickable again.
        if(SharedPreferencesUtil.getInstance().isOtherLoginDialogShown()){
            otherLoginView.hideLoaddingDialog();
            otherLoginView.showErrorView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A custom view cannot receive activity results itself, so third-party login results are
        // passed on to the panel here.
        super.onActivityResult(requestCode, resultCode, data);
        //第三方登录
        otherLoginView.handleActivityResult(requestCode, resultCode, data);
    }

    //初始化View
    @Override
    protected void initView() {
        CngToolBar mToolbar = (CngToolBar) findViewById(R.id.toolbar);
        mToolbar.setLeftListener(this);

        clearButton = (ImageView) findViewById(R.id.imageview_delete);
        accountEditText = (EditText) findViewById(R.id.edittext_login_name);
        helpImageView = (ImageView)findViewById(R.id.imageview_help);
        passwordEditText = (EditText) findViewById(R.id.edittext_login_password);
        loginButton = (Button) findViewById(R.id.button_login);
        // The panel keeps its default closing flag of false here, unlike FindPasswordActivity,
        // which sets it to true.
        otherLoginView = (OtherLoginView) findViewById(R.id.otherloginview_login);

        loadingDialog = new LoadingDialog2(this);


    }

    //初始化Data
    @Override
    protected void initData() {
        // Built lazily, so a repeated initData keeps the same presenter.
        if (presenter == null) {
            presenter = new PhoneLoginPresenter(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike FindPasswordActivity, the receiver is registered only on the first pause and kept
        // across later pauses until onDestroy.
        if (closedReceiver == null) {
            closedReceiver = new ClosedLoginReceiver();

            IntentFilter filter = new IntentFilter(
                    "closed_login");
            LocalBroadcastManager.getInstance(this).registerReceiver(closedReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(closedReceiver);
        // Dismisses a loading dialog that is still showing, so its window is not leaked when the
        // activity goes away.
        hideLoaddingDialog();
    }
    //设置监听
    @Override
    protected void setListener() {
        loginButton.setOnClickListener(this);
        // Login starts disabled; the watchers enable it once both fields hold text.
        disEnableLoginButton();
        clearButton.setOnClickListener(this);
        findViewById(R.id.textview_findpassword).setOnClickListener(this);
        findViewById(R.id.textview_register).setOnClickListener(this);
        helpImageView.setOnClickListener(this);
        // Both fields use the same watcher logic, so an edit in either one re-checks both fields.
        accountEditText.addTextChangedListener(new LoginTextWatcher());
        passwordEditText.addTextChangedListener(new LoginTextWatcher());//监听密码
        // The keyboard's action key on the password field is handled by LoginSubmitListener.
        passwordEditText.setOnEditorActionListener(new LoginSubmitListener(this));//监听软键盘相应事件
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_delete://清除账户号
                // Setting empty text fires the watcher, which hides this icon and disables login.
                accountEditText.setText("");
                break;

            // The text link and the help icon both open password recovery.
            case R.id.textview_findpassword://找回密码
            case R.id.imageview_help:
                FindPasswordActivity.luanch(this);
                break;
            case R.id.button_login://登陆按钮
                // Disabled before the call so repeat taps cannot send the same login twice. The
                // next edit re-enables it through the watcher if both fields still hold text.
                disEnableLoginButton();
                presenter.login(accountEditText.getText().toString(),passwordEditText.getText().toString());
                break;

            case R.id.textview_register://注册
                RegisterActivity.luanch(this);
                break;

            case R.id.layout_left_menu:
                // Passing true finishes at once, which fits because click handlers run on the UI
                // thread.
                finshSelf(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void showToastMessage(String value, int type){
        runOnUiThread(new LoginToastTask(this,value,type));

    }

    @Override
    public Context getUIContext(){
        return this;
    }

    @Override
    public void enableLoginButton() {
        runOnUiThread(new EnableLoginActivityButtonTask(this));
    }

    public void disEnableLoginButton(){
        runOnUiThread(new DisableLoginActivityButtonTask(this));
    }

    @Override
    public void finshSelf(boolean isVertical) {
        // With true the activity finishes directly. With false the work is handed to
        // FinishLoginActivityTask through runOnUiThread, for callers that may be on another
        // thread.
        if (isVertical) {
            finish();
        } else {
            runOnUiThread(new FinishLoginActivityTask(this));
        }
    }

    /******显示Load Dialog*********/
    @Override
    public void showLoaddingDialog(){
        if (loadingDialog!=null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /******隐藏Load Dialog*********/
    @Override
    public void hideLoaddingDialog(){
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    //登陆edittext 监听
    class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: account "bob" with an empty password shows the clear icon but keeps login
            // disabled. Filling both fields enables login. An empty account hides the icon and
            // disables login whatever the password holds.
            if (!TextUtils.isEmpty(accountEditText.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(passwordEditText.getText().toString())) {
                    enableLoginButton();
                } else {
                    disEnableLoginButton();
                }
            } else {
                clearButton.setVisibility(View.GONE);
                disEnableLoginButton();
                         }
        }
    }

    class ClosedLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits the action; the check repeats it before closing through
            // the base class's finish(false).
            if ("closed_login".equals(action)){
                LoginActivity.this.finish(false);
            }
        }
    }
}
