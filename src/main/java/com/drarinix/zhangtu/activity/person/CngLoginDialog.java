/*
 * Dialog that collects a name and password and passes them to a ThirdPartyLoginPresenter through
 * loginWithCng. Each field has a LoginFieldWatcher that calls updateLoginButton, which enables
 * login only while both fields are non-empty and shows the clear icon only while the name has
 * text. Tapping login, or pressing the keyboard send action on the password field, first disables
 * the button and then submits. setLoginListener has to be called before any submission, because
 * loginListener is used without a null check.
 */
package com.drarinix.zhangtu.activity.person;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.ThirdPartyLoginPresenter;

public class CngLoginDialog extends BaseDialog implements View.OnClickListener {
	private ImageView clearButton;
	EditText passwordEdit;
	EditText nameEdit;
	Button loginButton;
	private Context context;
	ThirdPartyLoginPresenter loginListener;
	/**
	 * Passed through unchanged as the third argument of loginWithCng; false unless
	 * setRememberPassword is called.
	 */
	boolean rememberPassword = false;

	public CngLoginDialog(Context context) {
		super(context, R.style.dialog_normal);
		this.context = context;
	}

	public void setLoginListener(ThirdPartyLoginPresenter l) {
		this.loginListener = l;
	}

	public void setRememberPassword(boolean choosed) {
		this.rememberPassword = choosed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_person_cng_login);
	}

	@Override
	protected void initView() {
		clearButton = (ImageView) findViewById(R.id.imageview_delete);
		passwordEdit = (EditText) findViewById(R.id.edittext_login_password);
		nameEdit = (EditText) findViewById(R.id.edittext_login_name);
		loginButton = (Button) findViewById(R.id.button_login);

	}

	@Override
	protected void initData() {
		// Starts disabled because both fields are empty when the dialog opens.
		disableLoginButton();
	}

	@Override
	protected void setListener() {
		findViewById(R.id.button_login).setOnClickListener(this);
		findViewById(R.id.image_dialog_delete).setOnClickListener(this);
		nameEdit.addTextChangedListener(new LoginFieldWatcher());
		passwordEdit.addTextChangedListener(new LoginFieldWatcher());
		clearButton.setOnClickListener(this);
		passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			// Disabled before submitting, so a second tap cannot send the credentials again until
			// enableLoginButton runs.
			disableLoginButton();
			loginListener.loginWithCng(nameEdit.getText().toString(),
					passwordEdit.getText().toString(), rememberPassword);
			break;
		case R.id.image_dialog_delete:
			dismiss();
			break;
		case R.id.imageview_delete:
			// Clearing the text fires LoginFieldWatcher, which hides the clear icon and disables
			// login.
			nameEdit.setText("");
		default:
			break;
		}
	}

	public void enableLoginButton() {
		// Posted to the button instead of applied directly, so a caller on any thread gets the
		// change applied on the UI thread.
		loginButton.post(new EnableLoginButtonTask(this));
	}

	public void disableLoginButton() {
		loginButton.post(new DisableLoginButtonTask(this));

	}

	private void updateLoginButton() {
		if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
			clearButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
				enableLoginButton();
			} else {
				disableLoginButton();
			}
		} else {
			clearButton.setVisibility(View.GONE);
			disableLoginButton();

		}
	}

	class LoginFieldWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLoginButton();
		}
	}

}
