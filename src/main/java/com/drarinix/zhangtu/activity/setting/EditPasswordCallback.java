/*
 * Drives the password update request's lifecycle for the password editing screen: the spinner is
 * shown at start and hidden on failure or on any response. A parsed successful response is saved
 * as the current user, reported through AppContext.sendUpUserInfoSuccess, and closes the screen.
 * Otherwise the network-failure text, the data-failure text or the server's own result message is
 * toasted.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class EditPasswordCallback implements RequestCallback {
	final SettingEditPasswordActivity activity;

	EditPasswordCallback(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public void onFailure() {
		activity.hideLoading();
		activity.toastMessage(activity.getResources().getString(R.string.str_net_failed), 3);
	}

	@Override
	public void onSuccess(String msg) {
		activity.hideLoading();
		UserInfo data = JsonUtil.fromJson(msg, UserInfo.class);
		// A null parse result means the body could not be read as UserInfo, so the data-failure
		// text is shown and the screen stays open.
		if (data == null) {
			activity.toastMessage(activity.getResources().getString(R.string.str_data_failed), 3);
		} else if (data.isSuccess()) {
			SharedPreferencesUtil.getInstance().setUser(data.data);
			AppContext.sendUpUserInfoSuccess(activity);
			activity.finish();
		} else {
			activity.toastMessage(data.result.result_msg, 3);
		}
	}
}
