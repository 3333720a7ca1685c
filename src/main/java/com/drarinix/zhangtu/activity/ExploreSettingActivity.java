/*
 * Screen whose toolbar tab layout switches a pager between two ExploreSettingFragment pages, each
 * told its kind by a "type" argument of 0 or 1. luanch starts it for a result from a fragment, but
 * only once RecommendDataManager reports that it is initialised. The toolbar's left button is
 * handled by ExploreSettingBackListener.
 */
package com.drarinix.zhangtu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.fragment.explore.ExploreSettingFragment;
import com.drarinix.zhangtu.view.CngSmartTabLayout;
import com.drarinix.zhangtu.view.CngToolBar;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ExploreSettingActivity extends BaseBackActivity {

	private CngToolBar toolbar;
	private ViewPager viewPager;
	private CngSmartTabLayout tabLayout;

	public static void luanch(Fragment start, int requstCode) {
		// If the data is not ready, the call does nothing, so the caller gets no result callback.
		if(RecommendDataManager.getIns().isInited()) {
			Intent inent = new Intent(start.getContext(), ExploreSettingActivity.class);
			start.startActivityForResult(inent, requstCode);
			// The transition is set right after the start call so that it applies to this launch.
			start.getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_expore_setting);
	}

	@Override
	protected void initView() {
		toolbar = (CngToolBar) this.findViewById(R.id.toolbar_explore_setting);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager_explore_setting);		
		// The tab layout comes from the toolbar, not from this activity's own layout.
		tabLayout = toolbar.getTablayout__menu();
		tabLayout.setViewPager(viewPager);
	}

	@Override
	protected void initData() {
		String[] explore_titles_array = getResources().getStringArray(R.array.explore_titles);
		FragmentPagerItems pages = new FragmentPagerItems(this);
		// Titles are read by index, so the explore_titles array needs at least two entries; page 0
		// gets type 0 and page 1 gets type 1.
		pages.add(FragmentPagerItem.of(explore_titles_array[0], ExploreSettingFragment.class, createTypeArgs(0)));
		pages.add(FragmentPagerItem.of(explore_titles_array[1], ExploreSettingFragment.class, createTypeArgs(1)));

		FragmentPagerItemAdapter viewPageAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(viewPageAdapter);

		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_white));
		tabLayout.setCustomTabView(R.layout.tab_explore_setting, R.id.txt_explore_setting_tab);// 定制自己的tab
		// This second call comes after the adapter and the custom tab layout are set, so the tabs
		// are built from them.
		tabLayout.setViewPager(viewPager);
	}

	private Bundle createTypeArgs(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		return bundle;
	}

	@Override
	protected void setListener() {
		toolbar.setLeftListener(new ExploreSettingBackListener(this));
	}
}
