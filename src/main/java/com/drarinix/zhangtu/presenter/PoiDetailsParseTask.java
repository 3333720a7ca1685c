/*
 * Parses the point-details reply into BaseResponse<ThemePoiDetails>. On success it stores the data
 * on the presenter and shows it. An empty body, a null parse or a failed result show the
 * data-failed text and leave the stored details as they were.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class PoiDetailsParseTask implements Runnable {

	final String responseJson;
	final ThemePoiDetailsLoadCallback callback;
	
	PoiDetailsParseTask(ThemePoiDetailsLoadCallback callback, String responseJson){
		this.callback=callback;
		this.responseJson=responseJson;
	}

	@Override
	public void run() {
		
		callback.presenter.view.hideLoaddingDialog();
		
		if(!TextUtils.isEmpty(responseJson)){
			
			Type type=new PoiDetailsTypeToken(this).getType();
			BaseResponse<ThemePoiDetails> response=(BaseResponse<ThemePoiDetails>) JsonUtil.fromJson(responseJson, type);
			
			if(response!=null && response.isSuccess()){
				// Stored on the presenter because navigate, toggleLike, toggleFavorite, share and
				// the image click all read it. A success with null data stores null, so those
				// actions then return early where they check for it.
				callback.presenter.details =response.getData();
				callback.presenter.view.showThemePoiDetails(callback.presenter.details);
				return;
			}
			
		}
		
		callback.presenter.view.showProgress(R.string.str_data_failed);
		return;
	}
}
