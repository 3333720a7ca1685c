/*
 * Hosts the explore screen: a toolbar whose embedded tab strip switches a view pager between the
 * recommend and fresh pages. initView finds the views and creates the loading dialog. initData
 * builds the two pages from the square_titles string array, and setListener wires the search, scan
 * and page-change handlers. A custom tab provider draws each tab and can show an unread badge on
 * the fresh tab. The loading dialog is shown directly and dismissed through runOnUiThreadSafe.
 */
package com.drarinix.zhangtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.BaseView;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**主页发现，里面展示推荐和点滴两个tab*/
public class MainExploreFragment extends AbsFragment implements BaseView {

  private CngToolBar toolBar;
  private SmartTabLayout tabLayout;
  private ViewPager viewPager;


  @Override
  public void showToastMessage(String msg, int type) {
    ToastUtil.showByType(msg, type);
  }
  @Override
  public Context getUIContext() {
    return getActivity();
  }
  @Override
  protected boolean shouldLazyLoad() {
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_explore, container, false);
  }

  @Override
  protected void initView(View contentView) {
    // The dialog is created here so that showLoaddingDialog has one once the view exists; before
    // that loadingDialog is null, and showing is skipped.
    loadingDialog = new LoadingDialog2(getActivity());
    toolBar = (CngToolBar) contentView.findViewById(R.id.toolbar_index_title);
    tabLayout = toolBar.getTablayout__menu();
    viewPager = (ViewPager) contentView.findViewById(R.id.viewpager_index_square);
    // With a limit of 2 and only two pages, both pages stay alive while the user switches tabs.
    viewPager.setOffscreenPageLimit(2);
  }

  TabTitleProvider tabTitleProvider;
  private void setupTabs() {
    tabTitleProvider = new TabTitleProvider();
    // The array needs at least two entries: titles[0] and titles[1] label the recommend and fresh
    // pages, and a shorter array makes the index throw.
    String[] titles = getResources().getStringArray(R.array.square_titles);
    FragmentPagerItems items = new FragmentPagerItems(getActivity());
    items.add(FragmentPagerItem.of(titles[0], ExploreRecommendFragment.class));
    items.add(FragmentPagerItem.of(titles[1], ExploreFreshFragment.class));
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
    viewPager.setAdapter(adapter);
    // The custom tab provider is set before setViewPager, so the tabs built from the pager use
    // TabTitleProvider.
    tabLayout.setCustomTabView(tabTitleProvider);
    tabLayout.setViewPager(viewPager);
  }

  @Override
  protected void initData(View contentView) {
    setupTabs();
  }

  @Override
  protected void setListener(View view) {
    toolBar.setLeftListener(new ExploreSearchClickListener(this));
    toolBar.setRightListener(new ExploreScanClickListener(this));
    tabLayout.setOnPageChangeListener(new ExplorePageChangeListener(this));
  }

  @Override
  protected void releaseViews() {

  }


  class TabTitleProvider implements SmartTabLayout.TabProvider {

    /**
     * Holds the badge of whichever tab view was created last, and hideBadge acts only on that one.
     */
    private ImageView unreadBadge;

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
      View tabView =  LayoutInflater.from(getActivity()).inflate(R.layout.view_explore_title, container, false);
      TextView tabText = (TextView) tabView.findViewById(R.id.textview_title);
      tabText.setText(adapter.getPageTitle(position));
      unreadBadge = (ImageView) tabView.findViewById(R.id.imageview_explore_fresh);
      // The badge shows only on the Fresh tab (position 1) while AppContext.explore_fresh_unread
      // is non-zero; every other tab hides it.
      if (position == 1 && AppContext.explore_fresh_unread != 0) {
        unreadBadge.setVisibility(View.VISIBLE);
      } else {
        unreadBadge.setVisibility(View.GONE);
      }
      return tabView;
    }

    /**
     * Hides the stored badge if it is showing; does nothing while no tab view has been created.
     */
    final void hideBadge() {
      if(unreadBadge != null && unreadBadge.getVisibility() == View.VISIBLE){
        unreadBadge.setVisibility(View.GONE);
      }
    }
  }

  LoadingDialog2 loadingDialog;

  @Override
  public void showLoaddingDialog() {
    // Skipped when the dialog is missing or already showing, so repeated calls don't stack
    // dialogs.
    if (loadingDialog!= null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void hideLoaddingDialog() {
    runOnUiThreadSafe(new ExploreDismissDialogTask(this));
  }

}
