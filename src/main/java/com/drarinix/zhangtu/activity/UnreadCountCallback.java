package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.UnreadInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/** 请求未读数量回调 */
class UnreadCountCallback implements RequestCallback {
	final MainActivity activity;

	UnreadCountCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onSuccess(String json) {
		BaseResponse<UnreadInfo> response = (BaseResponse<UnreadInfo>) JsonUtil.fromJson(json,
				new UnreadInfoType().getType());
		if(response != null && response.isSuccess()
				&& response.getData() != null) {
			if(response.getData().my_unread > 0) {
				activity.updateSquareDot();
				AppContext.personal_unread = response.getData().my_unread;
				AppContext.sendNewPersonal(activity);
			}
			if(response.getData().trip_unread > 0) {
				activity.updateDiscoverDot();
				AppContext.sendNewTrip(activity);
			}
			if(response.getData().fresh_unread > 0) {
				activity.updatePersonalDot();
				AppContext.explore_fresh_unread = response.getData().fresh_unread;
				AppContext.sendNewFresh(activity);
			}
			if(response.getData().newfriend_unread > 0) {
				activity.updateSquareDot();
				AppContext.newfriend_unread = response.getData().newfriend_unread;
				AppContext.sendNewFriend(activity);
			}
		}
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onFailure() {
		
	}
}
