package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * 动画监听器
 */
class GuideAnimatorListener implements com.a.a.a_2.a_3 {
	final GuideActivity activity;
	final View view;

	GuideAnimatorListener(GuideActivity guideActivity, View view) {
		activity = guideActivity;
		this.view = view;
	}

	@Override
	public void a(com.a.a.a_2 animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.a.a.a_2 animation) {
	}

	@Override
	public void c(com.a.a.a_2 animation) {
	}

	@Override
	public void d(com.a.a.a_2 animation) {
	}
}
