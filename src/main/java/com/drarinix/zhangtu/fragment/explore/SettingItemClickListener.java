package com.drarinix.zhangtu.fragment.explore;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.adapter.MainExploreSettingAdapter;
import com.drarinix.zhangtu.bean.ExploreSettingHeader;

/**
 * Tag taps in ExploreSettingFragment: an online tag toggles its selection and its cell is redrawn;
 * a tag that is not online yet cannot be chosen.
 */
class SettingItemClickListener implements MainExploreSettingAdapter.OnTagClickListener {
    final ExploreSettingFragment fragment;

    SettingItemClickListener(ExploreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(View view, ExploreSettingHeader header, Tag tag, int absolutePosition) {
        if (tag.isOnline()) {
            tag.isSelect = !tag.isSelect;
            fragment.adapter.notifyItemChanged(absolutePosition);
        }
    }
}
