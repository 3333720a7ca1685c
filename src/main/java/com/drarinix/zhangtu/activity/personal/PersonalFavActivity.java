/*
 * Shows the logged-in user's favorites as tabbed pages. A ViewPager is fed by FavPagerAdapter, and
 * a SlidingTabLayout is bound to it. Tab titles come from the favs string array, and their count
 * sets the page count. getItem picks the fragment for each position, and typeToPosition maps a
 * favorite type onto that same tab order. While the activity lives, a local-broadcast receiver
 * hears the fav-success and sync-fav actions. Each page implements Refreshable so its list can be
 * reloaded. initView must run before initData, which wires the adapter into the views found there.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.core.net.CacheManager;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.SlidingTabLayout;

public class PersonalFavActivity extends BaseBackActivity implements View.OnClickListener {
    private CngToolBar toolBar;
    private SlidingTabLayout tabLayout;
    ViewPager viewPager;

    FavPagerAdapter pagerAdapter;
    private BroadcastReceiver receiver = new FavActionReceiver(this);

    /**
     * Opens this screen only when AppContext reports a login; otherwise the caller is sent to the
     * login screen and this activity is not started.
     */
    public static void luanch(Activity context) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(context, PersonalFavActivity.class);
            context.startActivity(intent);
        } else {
            AppContext.launchLogin(context);
        }
    }

    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_fav1);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
        // Registered here and unregistered in onDestroy, so the receiver only hears broadcasts
        // sent within this process while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheManager.remove("quit_trip"); // a trip's quit still due would reach the trips tab, detached by the close
        CacheManager.remove("join_trip"); // and so would its join
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_fav);
        tabLayout.setCustomTabColorizer(new FavTabColorProvider(this));
        viewPager = (ViewPager) findViewById(R.id.viewpager_fav);

    }

    @Override
    protected void initData() {
        pagerAdapter = new FavPagerAdapter(this, getSupportFragmentManager());
        // Keeps every page except the current one alive off-screen, so no tab's fragment view is
        // torn down while swiping; with four titles the limit is 3.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new FavFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }

    /**
     * Builds one fragment per title. A FragmentPagerAdapter keeps each fragment from getItem in
     * the FragmentManager and reuses it, so getItem runs about once per position.
     */
    class FavPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private final String[] titles;

        public FavPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            this.titles = context.getResources().getStringArray(R.array.favs);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result;
            // Positions 1 to 3 give trip, topic and record. Position 0 falls to the POI fragment,
            // as would any position above 3 if the array grew.
            switch (position) {
                case 1:
                    result = Fragment.instantiate(context, PersonalFavTripFragment.class.getName(), null);
                    break;
                case 2:
                    result = Fragment.instantiate(context, PersonalFavTopicFragment.class.getName(), null);
                    break;
                case 3:
                    result = Fragment.instantiate(context, PersonalFavRecordFragment.class.getName(), null);
                    break;
                default:
                    result = Fragment.instantiate(context, PersonalFavPoiFragment.class.getName(), null);
                    break;
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the same array that getCount measures, so every position the pager asks for
            // has a title.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    // Maps a favorite item type to its tab index, or -1 for an unknown type.
    int typeToPosition(int type) {
        // Type 2 maps to tab 0 (POI), 1 to trip, 4 to topic and 3 to record, matching the fragment
        // order in FavPagerAdapter.getItem.
        int result = -1;
        // A type without a case, such as 5, leaves result at -1, so callers must check for it
        // before using the value as a tab index.
        switch (type) {
            case 2:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 4:
                result = 2;
                break;
            case 3:
                result = 3;
        }
        return result;
    }

    /**
     * Implemented by each favorites page; refresh starts that page's load thread again.
     */
    interface Refreshable {
        public void refresh();
    }
}
