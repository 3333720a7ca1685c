/*
 * Notification settings screen: it loads the logged-in user's notice settings, shows them in six
 * toggles and a mode label, and sends edited values back to the server. initData reads the stored
 * user and, when one exists, requests the settings through UserApi.getNoticeInfo. Tapping the mode
 * row opens SettingEditMessageActivity, and its result rewrites the mode and label.
 * requestSetNotice copies the toggles into noticeInfo and sends everything, while the loading and
 * toast helpers hand their UI work to the UI thread.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.NoticeSettingInfo;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.ToggleButton;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 消息设置 页面
 * 
 */
public class SettingMessageActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {

	/**
	 * One switch per notification type; requestSetNotice turns each into "1" when on and "0" when
	 * off.
	 */
	ToggleButton friendJoinToggle, friendDoingToggle, commentToggle, dolikeToggle, tripToggle, shareToggle;
	/**
	 * Shows the notice mode label, rewritten in onActivityResult when the mode editor returns a
	 * new value.
	 */
	TextView closeText;
	private User user;
	/**
	 * Settings currently held by the screen. While null, tapping the mode row does nothing, a
	 * returned mode is dropped and requestSetNotice closes the screen.
	 */
	NoticeSettingInfo noticeInfo;
	SwipeRefreshLayout swipeLayout;

	/**
	 * Tag passed with each UserApi request made from this screen.
	 */
	private final String tag = "SettingMessageActivity";

	/**
	 * Starts this screen without a login check; initData closes it again if no user is stored.
	 */
	public static void luanch(Activity activity) {
		activity.startActivity(new Intent(activity, SettingMessageActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_message);
	}

	@Override
	protected void initView() {
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
		friendJoinToggle = (ToggleButton) findViewById(R.id.toggleButton_friendJoin);
		friendDoingToggle = (ToggleButton) findViewById(R.id.toggleButton_friendDoing);
		commentToggle = (ToggleButton) findViewById(R.id.toggleButton_comment);
		dolikeToggle = (ToggleButton) findViewById(R.id.toggleButton_dolike);
		tripToggle = (ToggleButton) findViewById(R.id.toggleButton_trip);
		shareToggle = (ToggleButton) findViewById(R.id.toggleButton_share);
		closeText = (TextView) findViewById(R.id.textView_close);
	}

	@Override
	protected void initData() {
		user = SharedPreferencesUtil.getInstance().getUser();
		// Without a stored user there is no uid for the request, so the screen closes instead of
		// loading.
		if (user == null) {
			finish();
		} else {
			requestNoticeInfo();
		}
	}

	@Override
	protected void setListener() {
		CngToolBar toolbar = (CngToolBar) findViewById(R.id.cngToolBar);
		toolbar.setLeftListener(new MessageCloseClickListener(this));
		toolbar.setRightListener(new MessageSaveClickListener(this));
		findViewById(R.id.layout_setting).setOnClickListener(this);
	}

	/**
	 * Handles request code 1, reading the "is_close" extra that EditMessageCheckedListener sets.
	 * For example, a returned "2" sets noticeInfo.is_close to "2" and the label to 夜间开启. A
	 * cancelled result, a missing or empty extra, or a null noticeInfo leaves both unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// 设置--消息
			if (resultCode == RESULT_OK && data != null) {
				String isClose = data.getStringExtra("is_close");
				if (noticeInfo != null && !TextUtils.isEmpty(isClose)) {
					noticeInfo.is_close = isClose;
					if ("1".equals(noticeInfo.is_close)) {
						closeText.setText("开启");
					} else if ("2".equals(noticeInfo.is_close)) {
						closeText.setText("夜间开启");
					} else {
						// Any value other than "1" or "2" is shown as closed.
						closeText.setText("关闭");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_setting:
			// The mode editor opens only once settings exist, and it is passed their current mode.
			if (noticeInfo != null) {
				SettingEditMessageActivity.luanch(this, noticeInfo.is_close);
			}
			break;
		}

	}

	/**
	 * Hands the settings to a task run through runOnUiThread, so this can be called from a network
	 * callback thread.
	 */
	public void setNoticeData(NoticeSettingInfo info) {
		runOnUiThread(new MessageSettingsApplyTask(this, info));
	}

	public void requestNoticeInfo() {
		// Needs user to be non-null, which initData ensures before calling this.
		UserApi.getNoticeInfo(user.uid, tag, new MessageSettingsResponseHandler(this));
	}

	/**
	 * Copies the toggle states into noticeInfo before the request, so the request sends the edited
	 * values together with the current mode. For example, with comment on and share off, comment
	 * is sent as "1" and share as "0". With no settings loaded, nothing is sent and the screen
	 * closes.
	 */
	public void requestSetNotice() {
		if (noticeInfo != null) {
			noticeInfo.friend_join = friendJoinToggle.isToggleOn() ? "1" : "0";
			noticeInfo.friend_doing = friendDoingToggle.isToggleOn() ? "1" : "0";
			noticeInfo.comment = commentToggle.isToggleOn() ? "1" : "0";
			noticeInfo.dolike = dolikeToggle.isToggleOn() ? "1" : "0";
			noticeInfo.invite_trip = tripToggle.isToggleOn() ? "1" : "0";
			noticeInfo.share = shareToggle.isToggleOn() ? "1" : "0";

			UserApi.setNotice(user.uid, noticeInfo.is_close, noticeInfo.friend_join, noticeInfo.friend_doing, noticeInfo.comment,
					noticeInfo.dolike, noticeInfo.invite_trip, noticeInfo.share, tag, new MessageSaveResponseHandler(this));
		} else {
			finish();
		}
	}

	// 等待
	public void showLoading() {
		// The null check covers calls made before initView has found the layout; the spinner
		// change is posted to the layout's queue rather than applied directly.
		if (swipeLayout != null) {
			swipeLayout.post(new MessageRefreshStartTask(this));
		}
	}

	// 等待
	public void hideLoading() {
		if (swipeLayout != null) {
			swipeLayout.post(new MessageRefreshStopTask(this));
		}
	}

	// 提示
	public void toastMessage(String msg, int state) {
		// The toast goes through runOnUiThread, so request callbacks on other threads can call
		// this.
		runOnUiThread(new MessageToastTask(this, msg, state));
	}
}
