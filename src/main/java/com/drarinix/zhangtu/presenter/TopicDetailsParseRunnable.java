/*
 * Parses a topic-detail reply into BaseResponse<ThemeDetails>, stores the data on the presenter as
 * theme and shows it. An empty body, a parse failure or an unsuccessful reply shows the
 * data-failed message instead.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class TopicDetailsParseRunnable implements Runnable {

	final TopicDetailsCallback callback;

	final String json;

	TopicDetailsParseRunnable(TopicDetailsCallback callback, String json) {
		this.callback = callback;
		this.json = json;
	}

	@Override
	public void run() {
		callback.presenter.view.hideLoaddingDialog();

		if (!TextUtils.isEmpty(json)) {
			// The TypeToken subclass keeps the generic argument, so data is parsed as
			// ThemeDetails. The cast below is unchecked.
			Type type = new ThemeDetailsTypeToken(this).getType();

			BaseResponse<ThemeDetails> result = (BaseResponse<ThemeDetails>) JsonUtil.fromJson(json, type);
			if (result != null && result.isSuccess()) {
				// Setting theme enables favorite, like and share in TopicPresenterImpl, which all
				// do nothing while it is null.
				callback.presenter.theme = result.getData();
				callback.presenter.view.showThemeDetails(result.getData());
				return;
			}
		}
		callback.presenter.view.showProgress(R.string.str_data_failed);
	}
}
