/*
 * Lets a user request a verification code for a phone number, check that code, and then move on to
 * setting a new password. Tapping the code label validates the number, starts the shared
 * VerifyCodeTimer and sends the code request. Tapping next validates the number and the code and
 * hands the server check to VerifyCodeSubscriber. The timer singleton drives the label through
 * onTimeRefresh and onTimeFinish, and initData rebuilds the label from the timer's remaining
 * seconds. The activity also listens on RxBus for a "closed_checkcode" string, and onDestroy
 * undoes the bus, binding and timer registrations.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.drarinix.zhangtu.view.setting.VerifyCodeTimer;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * 通过验证码找回密码Activity
 */
public class FindPasswordActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2,
		VerifyCodeTimer.TimeListener {

	@BindView(R.id.editText_phone)
	EditText editText_phone;

	@BindView(R.id.editText_key)
	EditText editText_key;

	@BindView(R.id.textView_codeTime)
	TextView textView_codeTime;

	@BindView(R.id.button_next_step)
	Button button_next_step;

	private Unbinder unbinder;
	LoadingDialog2 loadingDialog;

	/**
	 * Starts this screen from any Context without extras.
	 */
	public static void luanch(Context context) {
		Intent intent = new Intent(context, FindPasswordActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Holds the subscriber for the most recent code check; each press of next replaces it.
	 */
	private rx.Subscriber<User> codeSubscriber;
	/**
	 * Guards the RxBus registration so that this instance registers at most once.
	 */
	private boolean registered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);

		if (!registered) {
			registered = true;
			RxBus.get().register(this);
		}
	}

	@Override
	protected void initView() {
		CngToolBar toolbar = (CngToolBar) findViewById(R.id.toolbar);
		toolbar.setLeftListener(this);

		loadingDialog = new LoadingDialog2(this);
		// The view fields stay null until this bind runs, and initData and setListener both use
		// them, so they depend on initView running first.
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		VerifyCodeTimer.getInstance().addListener(this, this);
		// If the timer is still counting down from an earlier request, for example with 42 seconds
		// left, the label is disabled and shows "42s". At zero or below, the label is enabled so a
		// new code can be requested.
		if (VerifyCodeTimer.getInstance().getRemainingSeconds() <= 0) {
			textView_codeTime.setEnabled(true);
		} else {
			textView_codeTime.setEnabled(false);
			textView_codeTime.setText(
					VerifyCodeTimer.getInstance().getRemainingSeconds() + "s");
		}
	}

	@Override
	protected void setListener() {
		textView_codeTime.setOnClickListener(this);
		button_next_step.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The toolbar's left listener is this activity, so toolbar clicks arrive here along with
		// clicks on the two bound views.
		switch (v.getId()) {
		case R.id.layout_left_menu:
			finish();
			break;
		case R.id.textView_codeTime:
			sendCheckCode();
			break;
		case R.id.button_next_step:
			verifyCheckCode();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Subscribe
	public void onStringEvent(String s) {
		// Empty strings and every string other than "closed_checkcode" are ignored; that one
		// string closes the screen through finish(false).
		if (TextUtils.isEmpty(s)) {
			return;
		}
		if (s.equals("closed_checkcode")) {
			finish(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the bus registration from onCreate, the bindings from initView and the timer
		// listener from initData.
		RxBus.get().unregister(this);
		unbinder.unbind();
		VerifyCodeTimer.getInstance().removeListener(this);
	}

	/**
	 * 跳转到设置新密码页面
	 */
	public void startModifyPasswordActivity(String phone) {
		// Passes the verified phone number to SetNewPasswordActivity and finishes this screen, so
		// pressing back does not return here.
		SetNewPasswordActivity.luanch(this, phone);
		finish();
	}

	@Override
	public void onTimeRefresh(int remaingSeconds) {
		// Each tick disables the label so it cannot be tapped during the countdown, and shows the
		// seconds left, for example "59s".
		textView_codeTime.setEnabled(false);
		textView_codeTime.setText(remaingSeconds + "s");
	}

	@Override
	public void onTimeFinish() {
		// When the countdown ends, the label is enabled again and shows its prompt text.
		textView_codeTime.setEnabled(true);
		textView_codeTime.setText("获取验证码");
	}

	@Override
	public void showLoading() {
		// Both dialog methods check isShowing, so repeated calls neither show the dialog twice nor
		// dismiss a dialog that is already hidden.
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
	public void toastMessage(String msg, int duration) {
		ToastUtils.show(msg, duration);
	}

	/**
	 * 发送验证码
	 */
	private void sendCheckCode() {
		String phone = editText_phone.getText().toString().trim();
		boolean ismobile = InputValidator.isMobilePhone(phone);
		boolean isphone = InputValidator.isPhoneFormat(phone);
		// The number is accepted if either the mobile format or the phone format matches; only
		// when both fail is the error toast shown and nothing sent.
		if (!ismobile && !isphone) {
			toastMessage(getString(R.string.str_phone_noformat), 3);
			return;
		}

		// 去服务器发送验证码
		VerifyCodeTimer.getInstance().start();

		// The countdown starts before the request and does not depend on its outcome. The request
		// runs on the io scheduler, and its result is delivered on the main thread to
		// SendCodeSubscriber.
		ApiService.getInstance().sendVerifyCode(phone, "", "3")
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new SendCodeSubscriber(this));
	}

	/**
	 * 校验验证码
	 */
	public void verifyCheckCode() {
		String phone = editText_phone.getText().toString().trim();
		String checkcode = editText_key.getText().toString().trim();
		boolean ismobile = InputValidator.isMobilePhone(phone);
		boolean isphone = InputValidator.isPhoneFormat(phone);
		if (!ismobile && !isphone) {
			toastMessage(getString(R.string.str_phone_noformat), 3);
			return;
		}
		// The checks run in order, phone format first and then the code, so each press shows at
		// most one toast.
		if (!InputValidator.isCodeValid(checkcode)) {
			toastMessage("请输入验证码", 3);
			return;
		}

		codeSubscriber = new VerifyCodeSubscriber(this, phone);

		// The check sends the stored user token together with the phone number and the code. The
		// subscriber was built with the same phone number.
		ApiService.getInstance().checkVerifyCode(phone, UserManager.getInstance().getToken(), checkcode, "3")
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(codeSubscriber);
	}
}
