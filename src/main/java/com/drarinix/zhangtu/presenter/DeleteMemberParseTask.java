/*
 * Turns the removal reply into a view update. An empty body, JSON that does not parse, or a result
 * whose isSuccess is false all fall through to the removal-failed text. Only a successful result
 * calls view.showMember with the stored member and positions.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class DeleteMemberParseTask implements Runnable {


	final String responseJson;
	final DeleteMemberCallback callback;
	
	DeleteMemberParseTask(DeleteMemberCallback callback, String responseJson){
		this.callback=callback;
		this.responseJson=responseJson;
	}

	@Override
	public void run() {
		
		// Closed before any check so that both exits leave the dialog hidden.
		callback.presenter.view.hideLoaddingDialog();
		
		if(!TextUtils.isEmpty(responseJson)){
			
			// Parsed with the raw BaseResponse class because only isSuccess is read here, never
			// the data.
			BaseResponse<String> response=(BaseResponse<String>) JsonUtil.fromJson(responseJson, BaseResponse.class);
			
			if(response!=null && response.isSuccess()){
				callback.presenter.view.showMember(callback.member, callback.groupPosition, callback.childPosition);
				return;
			}
			
		}
		
		callback.presenter.view.showProgress(R.string.trip_delete_member_failed);
		return;
	}
}
