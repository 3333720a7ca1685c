/*
 * Parses the members reply into BaseResponse<MemberManagerData> and gives the data to
 * view.showMemberManagerData. An empty body, a null parse, a failed result or a success without
 * data all show the data-failed text instead.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class MembersParseTask implements Runnable {

	final String responseJson;
	final MembersLoadCallback callback;
	
	MembersParseTask(MembersLoadCallback callback, String responseJson){
		this.callback=callback;
		this.responseJson=responseJson;
	}

	@Override
	public void run() {
		
		callback.presenter.view.hideLoaddingDialog();
		
		if(!TextUtils.isEmpty(responseJson)){
			
			// The TypeToken subclass keeps MemberManagerData as the generic argument, so Gson
			// builds the data field as that type rather than a generic map.
			Type type=new MembersTypeToken(this).getType();
			BaseResponse<MemberManagerData> response=(BaseResponse<MemberManagerData>) JsonUtil.fromJson(responseJson, type);
			
			// A successful reply without data counts as a failure, so showMemberManagerData never
			// receives null.
			if(response!=null && response.isSuccess() && response.getData()!=null){
				callback.presenter.view.showMemberManagerData(response.getData());
				return;
			}
			
		}
		
		callback.presenter.view.showProgress(R.string.str_data_failed);
		return;
	}
}
