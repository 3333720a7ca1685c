/*
 * Shows the phone-and-password login form and links to registration and password recovery. The
 * login button hands both fields to a PhoneLoginPresenter, which reports back through the
 * LoginView methods. Several of those methods post their view work to the main thread with
 * runOnUiThread. OtherLoginView receives every activity result and is told to finish when this
 * screen is destroyed. The screen also registers on RxBus and closes itself when a "closed_login"
 * string is posted.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.LoginPresenter;
import com.drarinix.zhangtu.presenter.PhoneLoginPresenter;
import com.drarinix.zhangtu.contract.LoginView;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.OtherLoginView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * 登录界面
 */
public class LoginActivity extends BaseBackActivity implements View.OnClickListener, LoginView {

	@BindView(R.id.imageview_delete)
	ImageView imageview_delete;
	@BindView(R.id.edittext_login_name)
	EditText edittext_login_name;
	@BindView(R.id.imageview_help)
	ImageView imageview_help;
	@BindView(R.id.edittext_login_password)
	EditText edittext_login_password;
	@BindView(R.id.button_login)
	Button button_login;
	@BindView(R.id.otherloginview_login)
	OtherLoginView otherloginview_login;
	LoginPresenter presenter;
	private Unbinder unbinder;
	/**
	 * Set on the first pause, when RxBus registration happens, so later pauses do not register
	 * again.
	 */
	private boolean registered = false;
	private LoadingDialog2 loadingDialog;

	public static void luanch(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the screen resumes and a user is logged in, the loading dialog of OtherLoginView is
		// hidden and its buttons are enabled again.
		if (UserManager.getInstance().isLogin()) {
			otherloginview_login.hideLoaddingDialog();
			otherloginview_login.enableLoginButtons();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to OtherLoginView after the base class has handled
		// it.
		otherloginview_login.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initView() {
		CngToolBar toolbar = (CngToolBar) findViewById(R.id.toolbar);
		toolbar.setLeftListener(this);
		unbinder = ButterKnife.bind(this);
		this.loadingDialog = new LoadingDialog2(this);
	}

	@Override
	protected void initData() {
		// Creates the presenter only once, so a repeated call to initData keeps the existing
		// presenter.
		if (presenter == null) {
			presenter = new PhoneLoginPresenter(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Registration happens on the first pause rather than in onCreate, so strings posted on
		// the bus before then do not reach onStringEvent.
		if (!registered) {
			RxBus.get().register(this);
			registered = true;
		}
	}

	@Subscribe
	public void onStringEvent(String s) {
		if (TextUtils.isEmpty(s)) {
			return;
		}
		if (s.equals("closed_login")) {
			finish(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tells OtherLoginView to finish, releases the bindings, leaves the bus and dismisses the
		// loading dialog if it is still showing.
		otherloginview_login.finishActivity();
		unbinder.unbind();
		RxBus.get().unregister(this);
		hideLoaddingDialog();
	}

	@Override
	protected void setListener() {
		button_login.setOnClickListener(this);
		imageview_delete.setOnClickListener(this);
		findViewById(R.id.textview_findpassword).setOnClickListener(this);
		findViewById(R.id.textview_register).setOnClickListener(this);
		imageview_help.setOnClickListener(this);

		edittext_login_password.setOnEditorActionListener(new PasswordEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left_menu:
			finshSelf(true);
			break;
		case R.id.textview_register:
			RegisterActivity.luanch(this);
			break;
		case R.id.textview_findpassword:
		// The help icon and the find-password link both open the same screen.
		case R.id.imageview_help:
			FindPasswordActivity.luanch(this);
			break;
		case R.id.imageview_delete:
			edittext_login_name.setText("");
			break;
		case R.id.button_login:
			// Both fields go to the presenter exactly as typed, without trimming.
			presenter.login(edittext_login_name.getText().toString(),
					edittext_login_password.getText().toString());
			break;
		}
	}

	@Override
	public void showToastMessage(final String content, final int duration) {
		runOnUiThread(new LoginToastRunnable(this, content, duration));
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void finshSelf(final boolean success) {
		// true finishes immediately on the calling thread, which is how the toolbar's back button
		// uses it; false posts the finish to the main thread through FinishRunnable.
		if (success) {
			finish();
		} else {
			runOnUiThread(new FinishRunnable(this));
		}
	}

	@Override
	public void enableLoginButton() {
		// Posted to the main thread because it changes view state.
		runOnUiThread(new EnableLoginButtonRunnable(this));
	}

	@Override
	public void showLoaddingDialog() {
		// The isShowing checks keep repeated calls from showing the dialog twice or dismissing a
		// dialog that is already hidden.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoaddingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
