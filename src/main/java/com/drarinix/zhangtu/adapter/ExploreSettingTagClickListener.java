package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.ExploreSettingHeader;

/**
 * A tap on one tag cell, reported with its header and the position it was bound at.
 */
class ExploreSettingTagClickListener implements View.OnClickListener {
    final MainExploreSettingAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final ExploreSettingHeader header;
    final Tag tag;
    final int absolutePosition;

    ExploreSettingTagClickListener(MainExploreSettingAdapter adapter, RecyclerView.ViewHolder holder,
                                   ExploreSettingHeader header, Tag tag, int absolutePosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.header = header;
        this.tag = tag;
        this.absolutePosition = absolutePosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTagClick(v, header, tag, absolutePosition);
        }
    }
}
