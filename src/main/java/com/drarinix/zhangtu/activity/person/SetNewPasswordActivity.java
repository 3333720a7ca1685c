/*
 * Screen for entering and confirming a new password for a phone number passed in through luanch. A
 * PasswordFieldWatcher on both fields enables the set button only while both are non-empty, and it
 * shows the clear icon only while the new-password field has text. Tapping set disables the button
 * and hands the phone and both entries to a PasswordPresenter. As the presenter's SetupView, this
 * screen takes callbacks to show toasts, toggle the button and loading dialog, and finish itself.
 * The button and finish callbacks go through runOnUiThread tasks, so they can be invoked from
 * other threads.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.contract.SetupView;
import com.drarinix.zhangtu.presenter.PasswordPresenter;
import com.drarinix.zhangtu.presenter.PasswordPresenterImpl;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class SetNewPasswordActivity extends BaseBackActivity implements View.OnClickListener, SetupView {
	Button setButton;
	private PasswordPresenter presenter;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private ImageView clearButton;
	private OtherLoginView otherLoginView;
	/**
	 * Read from the "phone" extra in initData; null if the activity was started without that
	 * extra.
	 */
	private String phone;
	private LoadingDialog2 loadingDialog;

	/**
	 * Starts this screen with the phone stored under the "phone" extra, the key that initData
	 * reads back.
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
	protected void onResume() {
		super.onResume();
		// When the shared-preferences flag reports the other-login dialog as shown, the embedded
		// OtherLoginView drops its loading state and shows its error view. This check runs on
		// every resume and needs otherLoginView to have been found in initView.
		if (SharedPreferencesUtil.getInstance().isOtherLoginDialogShown()) {
			otherLoginView.hideLoaddingDialog();
			otherLoginView.showErrorView();
		}
	}

	@Override
	protected void initView() {
		CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar);
		toolBar.setLeftListener(this);
		newPasswordEdit = (EditText) findViewById(R.id.edittext_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.edittext_new_password_ok);
		clearButton = (ImageView) findViewById(R.id.imageview_delete);
		setButton = (Button) findViewById(R.id.button_set);
		loadingDialog = new LoadingDialog2(this);
		otherLoginView = (OtherLoginView) findViewById(R.id.otherloginview_login);
	}

	@Override
	protected void initData() {
		phone = getIntent().getStringExtra("phone");
		// Created only when none exists, so a repeated initData keeps the current presenter.
		if (presenter == null) {
			this.presenter = new PasswordPresenterImpl(this);
		}
		otherLoginView.setIsClosedActivity(true);
	}

	@Override
	protected void setListener() {
		setButton.setOnClickListener(this);
		// Starts disabled because both fields are empty at this point.
		disEnableSetButton();
		clearButton.setOnClickListener(this);
		newPasswordEdit.addTextChangedListener(new PasswordFieldWatcher());
		confirmPasswordEdit.addTextChangedListener(new PasswordFieldWatcher());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left_menu:
			finish();
			break;
		case R.id.button_set:
			// Disabled before the request, so another tap cannot resend it until enableSetButton
			// runs.
			disEnableSetButton();
			presenter.setPassword(phone, "", newPasswordEdit.getText().toString(),
					confirmPasswordEdit.getText().toString(), 2);
			break;
		case R.id.imageview_delete:
			// Clearing the text fires PasswordFieldWatcher, which hides the icon and disables the
			// set button.
			newPasswordEdit.setText("");
			break;
		default:
			break;
		}

	}

	class PasswordFieldWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both fields are read on every change to either one, so the result does not depend on
			// which field was edited. For example, typing in the confirm field while the
			// new-password field is empty still leaves the button disabled.
			if (!TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
				clearButton.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
					enableSetButton();
				} else {
					disEnableSetButton();
				}
			} else {
				clearButton.setVisibility(View.GONE);
				disEnableSetButton();

			}
		}
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void showToastMessage(String message, int type) {
		runOnUiThread(new SetPasswordToastTask(this, message, type));
	}

	@Override
	public void enableSetButton() {
		runOnUiThread(new EnableSetPasswordButtonTask(this));
	}

	public void disEnableSetButton() {
		runOnUiThread(new DisableSetPasswordButtonTask(this));
	}

	@Override
	public void showLoaddingDialog() {
		// The isShowing guard stops repeated calls from showing the dialog again; unlike the
		// button methods, these two run on the calling thread.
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

	@Override
	public void finishSelf() {
		runOnUiThread(new FinishSetPasswordActivityTask(this));
	}

}
