package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * 动画监听器
 */
class GuideAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final GuideActivity activity;
	final View view;

	GuideAnimatorListener(GuideActivity guideActivity, View view) {
		activity = guideActivity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}
}
