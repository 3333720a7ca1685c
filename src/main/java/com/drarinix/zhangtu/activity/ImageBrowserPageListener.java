package com.drarinix.zhangtu.activity;

import android.support.v4.view.ViewPager;

/** 图片浏览页面滚动 */
class ImageBrowserPageListener implements ViewPager.OnPageChangeListener {
	final ImageBrowserActivity activity;

	ImageBrowserPageListener(ImageBrowserActivity imageBrowserActivity) {
		activity = imageBrowserActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.updateNumText(index + 1, activity.adapter.getCount());
		activity.updateLikeState(index, false);
	}
}
