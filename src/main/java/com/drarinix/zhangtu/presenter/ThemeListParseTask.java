/*
 * Parses the topic-list reply into BaseResponse<HotThemeList> and hands the data to
 * view.showHotThemes. An empty body, a null parse or a failed result show the data-failed text and
 * turn the refreshing state off.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class ThemeListParseTask implements Runnable {

	final String responseJson;
	final ThemeListLoadCallback callback;
	
	ThemeListParseTask(ThemeListLoadCallback callback, String responseJson){
		this.callback=callback;
		this.responseJson=responseJson;
	}

	@Override
	public void run() {
		
		callback.presenter.view.hideLoaddingDialog();
		
		if(!TextUtils.isEmpty(responseJson)){
			
			Type type=new ThemeListTypeToken(this).getType();
			BaseResponse<HotThemeList> response=(BaseResponse<HotThemeList>) JsonUtil.fromJson(responseJson, type);
			
			// The success path makes no setRefreshing call of its own; only the failure path below
			// clears it.
			if(response!=null && response.isSuccess()){
				callback.presenter.view.showHotThemes(response.getData());
				return;
			}
			
		}
		
		callback.presenter.view.showProgress(R.string.str_data_failed);
		callback.presenter.view.setRefreshing(false);
		return;
	}
}
