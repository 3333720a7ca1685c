package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

/** 加地点按钮单击事件 */
class AddLocationClickListener implements View.OnClickListener {
	final AddNewLocationActivity activity;

	AddLocationClickListener(AddNewLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.checkInput()) {
			activity.fillPoi();
			if(!AppContext.isLogin()) {
				AppContext.launchLogin(activity);
			} else {
				activity.submitPoi();
			}
		}
	}
}
