/*
 * Shows comments for one scenic spot in swipeable tabs. There is one ScenicCommentFragment per
 * title in R.array.comments, and each gets the spot's scenicid and poiid plus a type chosen by its
 * tab position. The spot arrives as a serialized ScenicComment extra, and its name becomes the
 * toolbar subtitle. A local receiver for the comment-sent broadcast is registered in initData and
 * removed in onDestroy. When that broadcast arrives, it calls reload() on every
 * ScenicCommentFragment the fragment manager holds, so a newly sent comment shows in each tab.
 */
package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.fragment.ScenicCommentFragment;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.SlidingTabLayout;

import java.util.List;

public class ScenicCommentListActivity extends BaseBackActivity {

    private CngToolBar toolBar;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private ScenicCommentPagerAdapter pagerAdapter;

    ScenicComment comment;

    private ScenicCommentReceiver receiver;

    /**
     * initData reads the comment's name at once, so callers must pass a non-null ScenicComment.
     */
    public static void luanch(Context context, ScenicComment scenicComment) {
        Intent intent = new Intent(context, ScenicCommentListActivity.class);
        intent.putExtra("scenicComment", scenicComment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sceniccomment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        viewPager = (ViewPager) findViewById(R.id.viewpager_sceniccomment);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_sceniccomment);
        // Tab colours come from a colorizer bound to this activity.
        tabLayout.setCustomTabColorizer(new ScenicCommentTabColors(this));
    }

    @Override
    protected void initData() {
        receiver = new ScenicCommentReceiver();
        IntentFilter filter = new IntentFilter("scenic_commnet_send_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Read before the pager adapter is created, because getItem takes the scenicid and poiid
        // from this field.
        comment = (ScenicComment) getIntent().getSerializableExtra("scenicComment");

        toolBar.setSubTitle(comment.name);

        pagerAdapter = new ScenicCommentPagerAdapter(this, getSupportFragmentManager());
        // getCount() returns the title count, so the limit is one less. With 3 titles the limit is 2 and
        // every page stays alive, which lets the receiver reach all tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // The tabs are built from the pager, so the pager gets its adapter first.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListener() {
        // The left toolbar button and the right toolbar button each get a listener bound to this
        // activity.
        toolBar.setLeftListener(new CommentListBackClick(this));
        toolBar.setRightListener(new CommentSendClick(this));
    }

    /**
     * The page count comes from a string array, and each position gets its own fragment, which
     * differs only by the type argument.
     */
    class ScenicCommentPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        private final String[] titles;

        public ScenicCommentPagerAdapter(Context ctx, FragmentManager fm) {
            super(fm);
            context = ctx;
            Resources resources = context.getResources();
            // The titles are loaded once in the constructor. Their count sets both the number of
            // pages and the offscreen limit.
            titles = resources.getStringArray(R.array.comments);
        }

        /**
         * A fresh Bundle is built on each call. Position 1 maps to type 1 and position 2 to type
         * 2; position 0 and any later position map to type 0. For example, with five titles, pages
         * 3 and 4 would also get type 0.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle extras = new Bundle();
            extras.putString("scenicid", comment.scenicid);
            extras.putString("poiid", comment.poiid);
            switch (position) {
                case 1:
                    extras.putInt("type", 1);
                    return Fragment.instantiate(context, ScenicCommentFragment.class.getName(),
                            extras);
                case 2:
                    extras.putInt("type", 2);
                    return Fragment.instantiate(context, ScenicCommentFragment.class.getName(),
                            extras);
                default:
                    extras.putInt("type", 0);
                    return Fragment.instantiate(context, ScenicCommentFragment.class.getName(),
                            extras);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Passes straight through. FragmentPagerAdapter reuses a fragment already added under
            // its tag and calls getItem only when none exists.
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be inside the titles array.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

    class ScenicCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;

            if (action.equals("scenic_commnet_send_success")) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The list may be null or may hold null entries, so both are checked below.
                // Fragments of any other type are skipped.
                List<Fragment> fragments = fragmentManager.getFragments();

                if (fragments != null && fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment instanceof ScenicCommentFragment) {
                            ((ScenicCommentFragment) fragment).reload();
                        }
                    }
                }
            }
        }
    }

}
