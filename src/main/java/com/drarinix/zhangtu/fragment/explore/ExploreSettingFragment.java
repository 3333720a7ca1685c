/*
 * Shows one group of selectable tags in a three-column grid: area tags when the "type" argument is
 * 0 (the default), interest tags when it is 1. The tag lists come from RecommendDataManager's
 * shared tag set, wrapped in a single-header ordered map for the adapter. Views are bound in
 * initView, data in initData, and the item click listener in setListener, which needs the adapter
 * built by initData.
 */
package com.drarinix.zhangtu.fragment.explore;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.MainExploreSettingAdapter;
import com.drarinix.zhangtu.bean.ExploreSettingHeader;
import com.drarinix.zhangtu.bean.RecommendDataManager;
import com.drarinix.zhangtu.mvp.BaseUIFragment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 标签管理：包括关注的区域和兴趣设置
 */
public class ExploreSettingFragment extends BaseUIFragment {

    @BindView(R.id.recyclerview_explore_setting)
    RecyclerView mRecyclerviewExploreSetting;

    private Unbinder unbinder;

    /**
     * 0 selects area tags and 1 interest tags; any other value makes buildTagGroups throw.
     */
    private int type = 0;

    MainExploreSettingAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_setting, container, false);
    }

    @Override
    protected void initView(View view) {
        // The Unbinder is kept so releaseViews can clear the bound field.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(View view) {
        readArguments();
        adapter = new MainExploreSettingAdapter(buildTagGroups());
        // Three columns; SettingSpanSizeLookup gets `this` to decide how many columns each item
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new SettingSpanSizeLookup(this));
        // Turns off change animations for item updates.
        mRecyclerviewExploreSetting.setItemAnimator(null);
        mRecyclerviewExploreSetting.setLayoutManager(layoutManager);
        mRecyclerviewExploreSetting.setAdapter(adapter);

    }

    /**
     * LinkedHashMap keeps header-to-tags insertion order; each type puts exactly one entry.
     */
    private LinkedHashMap<ExploreSettingHeader, List<Tag>> buildTagGroups() {
        LinkedHashMap<ExploreSettingHeader, List<Tag>> groups = new LinkedHashMap<>();

        if (type == 0) { //地区
            ExploreSettingHeader areaHeader = new ExploreSettingHeader("选择你关注的地区", "");
            groups.put(areaHeader, RecommendDataManager.getIns().getTags().areaTagList);
        } else if (type == 1) {
            ExploreSettingHeader interestHeader = new ExploreSettingHeader("设置你的兴趣", "");
            groups.put(interestHeader, RecommendDataManager.getIns().getTags().interestTagList);
        } else {
            // Type values other than 0 and 1 fail fast here rather than showing an empty grid.
            throw new IllegalArgumentException("unkown type: " + type);
        }

        return groups;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key leave type at 0, the area tags.
            type = args.getInt("type", 0);
        }

    }

    @Override
    protected void setListener(View view) {
        // Depends on adapter, which is only set once initData has run.
        adapter.setListener(new SettingItemClickListener(this));
    }

    @Override
    protected void releaseViews() {
        unbinder.unbind();

    }
}
