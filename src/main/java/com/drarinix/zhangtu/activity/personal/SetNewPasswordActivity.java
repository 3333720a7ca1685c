/*
 * Lets the user type a new password twice, checks that both entries match and pass InputValidator,
 * then asks ApiService to reset the password for the phone number that luanch put in the intent.
 * initView binds the views and creates the loading dialog, initData reads the phone number, and
 * setListener hooks up the set button. setListener and onDestroy use fields that initView assigns,
 * so initView must run before them. Each reset request is observed on the main thread by a
 * SetPasswordSubscriber built with this activity, which also serves as the LoadingView2 for dialog
 * and toast calls.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.ApiService;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.utils.InputValidator;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

/**
 * Screen for setting a new password for the phone number passed at launch. It also acts as the
 * LoadingView2, handling loading and toast messages.
 */
public class SetNewPasswordActivity extends BaseBackActivity implements View.OnClickListener,LoadingView2 {

    /**
     * Non-private because the generated binder writes these fields directly.
     */
    @BindView(R.id.button_set)
    Button button_set;

    @BindView(R.id.editText_password)
    EditText editText_password;

    @BindView(R.id.editText_confirmPwd)
    EditText editText_confirmPwd;

    private Unbinder unbinder;
    private String phone;

    private LoadingDialog2 loadingDialog;
    private rx.Subscriber<User> setPasswordSubscriber;

    /**
     * Stores the phone number under the same "phone" key that initData reads back.
     */
    public static void luanch(Context context, String phone) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder comes from initView, and unbinding nulls the three bound fields, so no view
        // access may follow this call.
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        CngToolBar toolBar =  (CngToolBar) findViewById(R.id.toolbar);
        // Toolbar taps arrive in onClick, which finishes the screen when the clicked view's id is
        // layout_left_menu.
        toolBar.setLeftListener(this);
        // Binding happens after setContentView in onCreate, so the annotated views already exist.
        unbinder = ButterKnife.bind(this);

        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void setListener() {
        button_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_set:
                setNewPassword();
                break;
            case R.id.layout_left_menu:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both inputs are trimmed before they are compared, so "abc123 " and "abc123" count as equal.
     * The match check runs before the length check, so a mismatch is reported even when both
     * entries are invalid.
     */
    public void setNewPassword(){
        String confirmPassword = editText_confirmPwd.getText().toString().trim();
        String password = editText_password.getText().toString().trim();
        if(!TextUtils.equals(confirmPassword, password)){
            toastMessage(getString(R.string.str_password_ok_modify), 3);
            return;
        }

        if (!InputValidator.isValidPassword(password)) {
            toastMessage("密码长度不符合规则", 3);
            return;
        }

        // Only the newest request's subscriber is kept in the field. The earlier one gets unsubscribe()
        // before it is replaced.
        if (setPasswordSubscriber != null) {
            setPasswordSubscriber.unsubscribe();
        }
        setPasswordSubscriber = new SetPasswordSubscriber(this);

        // The same password is passed twice. The request runs on the io scheduler and its results
        // arrive on the main thread, where the subscriber may touch the UI.
        ApiService.getInstance().resetPassword(UserManager.getInstance().getUserId(), phone, password, password,"2")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(setPasswordSubscriber);
    }

    @Override
    public void showLoading() {
        // These checks prevent a second show on an already visible dialog and any show while the
        // activity is finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void toastMessage(String msg, int duration) {
        ToastUtils.showToast(msg, duration);
    }
}
