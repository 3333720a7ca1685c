/*
 * Runs the account settings screen for the stored user. It shows name, gender, whether an address
 * is bound, phone, email, and which password actions apply. luanch opens it only when AppContext
 * reports a login, and otherwise opens login. In onCreate a local receiver is registered for the
 * login, logout and user-info-upload actions; onDestroy unregisters it. refreshUserInfo is
 * package-visible, re-reads the user, and finishes the screen when none is stored. onClick opens
 * each editor, but the name, phone and email editors open only when their field allows it.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;

public class SettingAccountActivity extends BaseBackActivity implements View.OnClickListener
{
	private TextView nameText;
	private TextView genderText;
	private TextView addressText;
	private TextView phoneText;
	private TextView emailText;
	private TextView modifyPasswordText;
	private TextView setPasswordText;
	private TextView tipsText;
	private View nameLayout;

	/**
	 * Set by refreshUserInfo. onClick dereferences it, which relies on refreshUserInfo having
	 * finished the screen whenever it was null.
	 */
	private User user;

	public static void luanch(Activity activity)
	{
		if (AppContext.isLogin())
		{
			Intent intent = new Intent(activity, SettingAccountActivity.class);
			activity.startActivity(intent);
		}
		else
		{
			AppContext.launchLogin(activity);
		}
	}

	/**
	 * Created by a field initializer, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver receiver = new AccountStateReceiver(this);

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// All three actions share one receiver, registered before setContentView.
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
		loginFilter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
		loginFilter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, loginFilter);

		setContentView(R.layout.activity_setting_account);
	}

	@Override
	protected void initView()
	{
		nameLayout = findViewById(R.id.layout_name);
		nameText = (TextView) findViewById(R.id.textView_name);
		genderText = (TextView) findViewById(R.id.textView_gender);
		addressText = (TextView) findViewById(R.id.textView_address);
		phoneText = (TextView) findViewById(R.id.textView_phone);
		emailText = (TextView) findViewById(R.id.textView_email);
		modifyPasswordText = (TextView) findViewById(R.id.textView_modifyPassword);
		setPasswordText = (TextView) findViewById(R.id.textView_setPassword);
		tipsText = (TextView) findViewById(R.id.textView_tips);
	}

	@Override
	protected void initData()
	{
		refreshUserInfo();
	}

	@Override
	protected void setListener()
	{
		CngToolBar cngToolBar = (CngToolBar) findViewById(R.id.cngToolBar);
		cngToolBar.setLeftListener(new AccountCloseClickListener(this));

		nameLayout.setOnClickListener(this);
		findViewById(R.id.layout_gender).setOnClickListener(this);
		findViewById(R.id.layout_address).setOnClickListener(this);
		findViewById(R.id.layout_phone).setOnClickListener(this);
		findViewById(R.id.layout_email).setOnClickListener(this);
		findViewById(R.id.textView_intro).setOnClickListener(this);
		setPasswordText.setOnClickListener(this);
		modifyPasswordText.setOnClickListener(this);
	}

	/**
	 * Reads the user from SharedPreferencesUtil on each call, so a change stored elsewhere appears
	 * the next time this runs.
	 */
	final void refreshUserInfo()
	{
		user = SharedPreferencesUtil.getInstance().getUser();
		if (user != null)
		{
			// The name goes through StringUtils.truncate with a limit of 24, the same as on the
			// main settings screen.
			nameText.setText(StringUtils.truncate(user.username, 24));
			// Gender code "1" and "2" each get a label. Anything else, including null, gets the
			// third label, since equals on the literal never throws.
			if ("1".equals(user.gender))
			{
				genderText.setText("男");
			}
			else if ("2".equals(user.gender))
			{
				genderText.setText("女");
			}
			else
			{
				genderText.setText("保密");
			}

			// A null or empty address list shows the unbound text. Otherwise the field is blanked
			// rather than showing an address.
			if (user.address == null || user.address.size() == 0)
			{
				addressText.setText("未绑定");
			}
			else
			{
				addressText.setText("");
			}

			// TextUtils.isEmpty treats null and "" alike, so either shows the unbound text.
			if (TextUtils.isEmpty(user.mobile))
			{
				phoneText.setText("未绑定");
			}
			else
			{
				phoneText.setText(user.mobile);
			}

			if (TextUtils.isEmpty(user.email))
			{
				emailText.setText("未绑定");
			}
			else
			{
				emailText.setText(user.email);
			}

			// Only the exact string "1" shows the modify-password row; null or any other value
			// hides it with GONE.
			if ("1".equals(user.canmodifypwd))
			{
				modifyPasswordText.setVisibility(View.VISIBLE);
			}
			else
			{
				modifyPasswordText.setVisibility(View.GONE);
			}

			// The same flag controls both the set-password row and the tips text, so they always
			// show or hide together.
			if ("1".equals(user.cansetpwd))
			{
				setPasswordText.setVisibility(View.VISIBLE);
				tipsText.setVisibility(View.VISIBLE);
			}
			else
			{
				setPasswordText.setVisibility(View.GONE);
				tipsText.setVisibility(View.GONE);
			}
		}
		else
		{
			// With no stored user the screen closes, which keeps onClick from seeing a null user.
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_name:
			// The name editor opens only when username_lock is exactly "0"; any other value makes
			// the tap do nothing.
			if ("0".equals(user.username_lock))
			{
				SettingEditNameActivity.luanch(this);
			}
			break;
		case R.id.layout_gender:
			SettingEditGenderActivity.luanch(this);
			break;
		case R.id.layout_address:
			SettingAddressActivity.luanch(this);
			break;
		case R.id.layout_phone:
			// The phone editor opens only while no mobile is bound; once one is set, tapping the
			// row does nothing.
			if (TextUtils.isEmpty(user.mobile))
			{
				SettingEditPhoneActivity.luanch(this);
			}
			break;
		case R.id.layout_email:
			// As with the phone row, the email editor is only for binding an email that is still
			// empty.
			if (TextUtils.isEmpty(user.email))
			{
				SettingEditEmailActivity.luanch(this);
			}
			break;
		case R.id.textView_modifyPassword:
			SettingEditPasswordActivity.luanch(this);
			break;
		case R.id.textView_setPassword:
			SettingSetPasswordActivity.luanch(this);
			break;
		case R.id.textView_intro:
			SettingEditIntroActivity.luanch(this);
			break;
		default:
			break;
		}
	}
}
