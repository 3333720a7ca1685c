/*
 * Screen for setting a login password: the user types the password twice and it is sent with
 * UserApi.setPassword. luanch opens the screen only when logged in and starts login otherwise, and
 * initData closes the screen if no user is stored. submitPassword checks both fields before any
 * request is made. The loading and toast helpers hand their UI work to the UI thread.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 设置登录密码页面
 * 
 */
public class SettingSetPasswordActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {

	private EditText passwordInput, confirmInput;
	private User user;

	private final String tag = "SettingSetPasswordActivity";
	SwipeRefreshLayout swipeLayout;

	public static void luanch(Activity activity) {
		if (AppContext.isLogin()) {
			activity.startActivity(new Intent(activity, SettingSetPasswordActivity.class));
		} else {
			// 未登录，要求登录
			AppContext.launchLogin(activity);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_set_password);
	}

	@Override
	protected void initView() {
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
		passwordInput = (EditText) findViewById(R.id.editText_password);
		confirmInput = (EditText) findViewById(R.id.editText_confirm);
	}

	@Override
	protected void initData() {
		// The stored user supplies the mobile and uid for the request; without one the screen
		// closes.
		user = SharedPreferencesUtil.getInstance().getUser();
		if (user == null) {
			finish();
		}
	}

	/**
	 * Both fields are trimmed before the checks, so input made only of spaces counts as empty, and
	 * " abc " matches "abc" and sends "abc". An empty password is reported before an empty
	 * confirmation, and a mismatch sends nothing.
	 */
	final void submitPassword() {
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			toastMessage("请输入密码", 3);
		} else if (TextUtils.isEmpty(confirm)) {
			toastMessage("请输入确认密码", 3);
		} else {
			if (password.equals(confirm)) {
				// The result is handled by an update handler bound to this screen.
				UserApi.setPassword(user.mobile, user.uid, "", password, 3, tag, new SetPasswordUpdateHandler(this));
			} else {
				toastMessage("两次密码不一致", 3);
			}
		}
	}

	@Override
	protected void setListener() {
		CngToolBar toolbar = (CngToolBar) findViewById(R.id.cngToolBar);
		toolbar.setLeftListener(new SetPasswordCloseClickListener(this));
		toolbar.setRightListener(new SetPasswordSubmitClickListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	// 提示用户等待请求结果
	public void showLoading() {
		// The null check covers calls made before initView has found the layout; the spinner
		// change is posted to the layout's queue.
		if (swipeLayout != null) {
			swipeLayout.post(new SetPasswordRefreshStartTask(this));
		}
	}

	// 隐藏用户等待
	public void hideLoading() {
		if (swipeLayout != null) {
			swipeLayout.post(new SetPasswordRefreshStopTask(this));
		}
	}

	// 提示
	public void toastMessage(String msg, int state) {
		// The toast goes through runOnUiThread, so request callbacks on other threads can call
		// this.
		runOnUiThread(new SetPasswordToastTask(this, msg, state));
	}

}
