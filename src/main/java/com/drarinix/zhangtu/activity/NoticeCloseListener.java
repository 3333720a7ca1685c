package com.drarinix.zhangtu.activity;

import android.view.View;

/** 关闭按钮事件 */
class NoticeCloseListener implements View.OnClickListener {
	final NoticeActivity activity;

	NoticeCloseListener(NoticeActivity noticeActivity) {
		activity = noticeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
