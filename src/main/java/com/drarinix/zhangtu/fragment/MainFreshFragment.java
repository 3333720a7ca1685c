/*
 * Shows two pages in a ViewPager whose tabs sit in the toolbar's tab layout. initView binds the
 * views and attaches that tab layout to the pager. initData then gives the pager a two-page
 * adapter, styles the tabs and attaches them again so they match the pages. setListener gives the
 * toolbar's right button a FreshRightClickListener, and releaseViews unbinds.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.fragment.fresh.RecordNewFragment;
import com.drarinix.zhangtu.fragment.fresh.RecordRecommendFragment;
import com.drarinix.zhangtu.view.CngSmartTabLayout;
import com.drarinix.zhangtu.view.CngToolBar;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class MainFreshFragment extends AbsFragment {

    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private CngSmartTabLayout tabLayout;


    private Unbinder unbinder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fresh, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        tabLayout= mToolbar.getTablayout__menu();
        tabLayout.setViewPager(mViewpager);

    }




    @Override
    protected void releaseViews() {
        unbinder.unbind();
    }

    @Override
    protected void initData(View view) {
        // fresh_titles needs at least two entries. titles[1] labels the first page and titles[0]
        // the second, so the tab order is the reverse of the array.
        String[] titles = getResources().getStringArray(R.array.fresh_titles);


        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        pages.add(FragmentPagerItem.of(titles[1], RecordNewFragment.class));
        pages.add(FragmentPagerItem.of(titles[0], RecordRecommendFragment.class));

        // The pages use getFragmentManager(), the manager this fragment itself is in, not a child
        // manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getFragmentManager(),pages
        );

        mViewpager.setAdapter(adapter);

        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_white));
        // Set before the setViewPager call below, so the tabs are created from this custom layout.
        tabLayout.setCustomTabView(R.layout.tab_explore_setting, R.id.txt_explore_setting_tab);
        tabLayout.setViewPager(mViewpager);


    }



    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    protected void setListener(View view) {

        mToolbar.setRightListener(new FreshRightClickListener(this));


    }


}
