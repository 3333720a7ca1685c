/*
 * Turns the join-decision reply into a view update. An empty body, JSON that does not parse, or a
 * failed result shows the handle-join-failed text. A successful result calls view.showInviteResult
 * with the callback's stored values.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;

class HandleJoinParseTask implements Runnable {

	final String responseJson;
	final HandleJoinCallback callback;
	
	HandleJoinParseTask(HandleJoinCallback callback, String responseJson){
		this.callback=callback;
		this.responseJson=responseJson;
	}

	@Override
	public void run() {
		
		// Closed first so that the success path and the failure path both leave the dialog hidden.
		callback.presenter.view.hideLoaddingDialog();
		
		if(!TextUtils.isEmpty(responseJson)){
			
			BaseResponse<String> response=(BaseResponse<String>) JsonUtil.fromJson(responseJson, BaseResponse.class);
			
			// Only the success flag is checked; the data field of the raw BaseResponse is never
			// read.
			if(response!=null && response.isSuccess()){
				callback.presenter.view.showInviteResult(callback.memberId, callback.memberName, callback.handleType, callback.position);
				return;
			}
			
		}
		
		callback.presenter.view.showProgress(R.string.trip_handle_join_failed);
		return;
	}
}
