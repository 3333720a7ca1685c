package com.drarinix.zhangtu.activity;

import android.content.Intent;
import android.view.View;

/** 进入应用按钮单击侦听器 */
class GuideEnterListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideEnterListener(GuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
