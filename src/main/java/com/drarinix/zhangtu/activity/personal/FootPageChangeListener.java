package com.drarinix.zhangtu.activity.personal;

import android.support.v4.view.ViewPager;

/**
 * Paging to a scenic spot checks its marker on the map.
 */
class FootPageChangeListener implements ViewPager.OnPageChangeListener {
	final PersonalFootActivity activity;

	FootPageChangeListener(PersonalFootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.cngMapView.setCheckedMarker(activity.pagerView.getScenic(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
