/*
 * Runs the top settings screen. It shows the stored user's name, or the not-logged-in text with
 * the logout button hidden. In onCreate a local receiver is registered for the login, logout and
 * user-info-upload actions; onDestroy unregisters it. The account and QR code rows open login when
 * no user is held. Logout clears the stored user, the Sina flag, the database favourites, cached
 * entries keyed by other screens, the unread counts and the session values, then closes the
 * screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.activity.QRCodeActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;

public class SettingActivity extends BaseBackActivity implements View.OnClickListener
{
	private Button logoutButton;
	private TextView nameText;

	/**
	 * The user from the last refreshUser call. onClick uses it to choose between the target screen
	 * and login.
	 */
	private User user;

	public static void luanch(Activity activity)
	{
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Built by a field initializer so it exists when onCreate registers it.
	 */
	private BroadcastReceiver receiver = new SettingBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction(AppContext.INTENT_ACTION_LOGIN_SUCCESS);
		loginFilter.addAction(AppContext.INTENT_ACTION_LOGOUT_SUCCESS);
		loginFilter.addAction(AppContext.INTENT_ACTION_UPLOAD_USERINFO_SUCCESS);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, loginFilter);

		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	@Override
	protected void initView()
	{
		logoutButton = (Button) findViewById(R.id.button_logout);
		nameText = (TextView) findViewById(R.id.textView_name);
	}

	/**
	 * Package-visible and final; each call re-reads the user from preferences and redraws the name
	 * and button.
	 */
	final void refreshUser()
	{
		user = SharedPreferencesUtil.getInstance().getUser();
		if (user != null)
		{
			logoutButton.setVisibility(View.VISIBLE);
			nameText.setText(StringUtils.truncate(user.username, 24));
		}
		else
		{
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			logoutButton.setVisibility(View.INVISIBLE);
			nameText.setText("未登录");
		}
	}

	@Override
	protected void initData()
	{
		refreshUser();
	}

	@Override
	protected void setListener()
	{
		CngToolBar cngToolBar = (CngToolBar) findViewById(R.id.cngToolBar);
		cngToolBar.setLeftListener(new SettingCloseClickListener(this));

		logoutButton.setOnClickListener(this);
		findViewById(R.id.layout_account).setOnClickListener(this);
		findViewById(R.id.layout_qrcode).setOnClickListener(this);
		findViewById(R.id.textView_message).setOnClickListener(this);
		findViewById(R.id.textView_about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_account:
			// This checks the cached user, while SettingAccountActivity.luanch checks
			// AppContext.isLogin on its own.
			if (user != null)
			{
				SettingAccountActivity.luanch(this);
			}
			else
			{
				LoginActivity.luanch(this);
			}
			break;
		case R.id.layout_qrcode:
			if (user != null)
			{
				// Passes the user's qrcode field, which may be empty, straight to QRCodeActivity.
				QRCodeActivity.launchFromUser(this, user.qrcode);
			}
			else
			{
				LoginActivity.luanch(this);
			}
			break;
		case R.id.textView_message:
			SettingMessageActivity.luanch(this);
			break;
		case R.id.textView_about:
			SettingAboutActivity.luanch(this);
			break;
		case R.id.button_logout:
			// logout completes, including its broadcast call, before the screen finishes.
			logout();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Clears stored login state and local favourite tables first, then cached entries, counters
	 * and the broadcast. The session values go last.
	 */
	private void logout()
	{
		SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
		// The Sina login flag is reset along with the stored user JSON.
		util.clearUserJson();
		util.setSinaLogin(false);
		DBUtils.deleteAllLikeInfo(this);
		DBUtils.clearFavPoi(this);
		DBUtils.clearFavRecord(this);
		DBUtils.clearFavTrip(this);
		DBUtils.clearFavTopic(this);
		// A favourites sync still due would write this user's favourites back once they are gone.
		CacheManager.remove("favorite");
		// So would the personal tab's user sign them in again, as would an avatar still going up
		// or a save still due from an account screen she left (each keyed by its screen's tag),
		CacheManager.remove("MainPersonalPresenterImpl" + "userinfo");
		// Each key in the array is removed from CacheManager, one by one.
		for (String save : new String[] {"set avatar", "SettingEditNameActivity", "SettingEditIntroActivity", "SettingEditGenderActivity",
				"SettingSetPasswordActivity", "SettingEditPhoneActivity", "SettingEditEmailActivity", "SettingEditAddressActivity", "delAddress"}) {
			CacheManager.remove(save);
		}
		// and the unread counts light the tab dots again.
		CacheManager.remove("MainActivity");
		// The chained assignment zeroes all three counters before sendLogoutSuccess is called.
		AppContext.personal_unread = AppContext.newfriend_unread = AppContext.explore_fresh_unread = 0;
		// 退出当前帐号，同时对外发送注销通知
		AppContext.sendLogoutSuccess(this);

		// openid and accesstoken are emptied only after sendLogoutSuccess returns.
		AppContext.openid = "";
		AppContext.accesstoken = "";
	}
}
