/*
 * Shows the photos of one scenic area, or of one point inside it, as swipeable tabs whose titles
 * come from the picTitles array. Each luanch overload stores its Scenic or Poi as a serializable
 * extra. initData turns that into a scenic id and a poi id, using "0" as the poi id for a whole
 * area, and closes the screen when either id is empty. GalleryPagerAdapter builds one
 * GalleryFragment per tab from those ids and a TYPE_ value, and the sliding tab layout follows the
 * pager.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.fragment.GalleryFragment;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.SlidingTabLayout;

/**
 * 图片界面（景区 | 景点）
 */
public class GalleryActivity extends BaseBackActivity {

    /**
     * Tab positions double as these type codes, so the order of picTitles must match: position 0
     * gives TYPE_ALL, 1 gives TYPE_MOST and 2 gives TYPE_MONTH.
     */
    public static final int TYPE_ALL = 0;//全部
    public static final int TYPE_MOST = 1;
    public static final int TYPE_MONTH = 2;
    Scenic scenic;//景区
    Poi poi;//景点
    private CngToolBar toolBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private boolean hasScenic;

    private String scenicId;
    private String poiId;

    public static void luanch(Context context, Scenic scenic) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(":scenic", scenic);
        context.startActivity(intent);
    }

    public static void luanch(Context context, Poi poi) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(":poi", poi);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.toolbar);

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        tabLayout.setCustomTabColorizer(new GalleryTabColorProvider(this));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        String title = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(":scenic")) {
                hasScenic = true;
                scenic = (Scenic) intent.getSerializableExtra(":scenic");
                this.scenicId = scenic.scenic_id;
                this.poiId = "0";
                title = scenic.scenic_name;
            }

            // Checked after the scenic extra, so if both are present the poi's ids and name win,
            // while hasScenic stays true.
            if (intent.hasExtra(":poi")) {
                poi = (Poi) intent.getSerializableExtra(":poi");
                this.scenicId = poi.scenic_id;
                this.poiId = poi.poi_id;
                title = poi.poi_name;
            }
        }

        // Closes before any adapter is built, so a screen without ids never creates fragments.
        if (TextUtils.isEmpty(scenicId) || TextUtils.isEmpty(poiId)) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            toolBar.setSubTitle(title);
        }

        GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
        // A limit of count - 1 keeps every tab's fragment alive; with three titles the limit is 2.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new GalleryCloseClickListener(this));
        toolBar.setRightListener(new GalleryPublishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class GalleryPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public GalleryPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            titles = context.getResources().getStringArray(R.array.picTitles);
        }

        @Override
        public Fragment getItem(int position) {
            GalleryFragment fragment;
            // Positions past TYPE_MONTH fall to the default and also show TYPE_ALL.
            switch (position) {
            case TYPE_MONTH:
                fragment = GalleryFragment.newInstance(scenicId, poiId, TYPE_MONTH);
                break;
            case TYPE_MOST:
                fragment = GalleryFragment.newInstance(scenicId, poiId, TYPE_MOST);
                break;
            default:
                fragment = GalleryFragment.newInstance(scenicId, poiId, TYPE_ALL);
                break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position, so the tab strip and getCount stay in step with
            // picTitles.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
