/*
 * Forwards a tap on a hot topic's cover to the adapter's TripTopicEditor, selecting the topic
 * captured when the row was bound.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

import com.drarinix.zhangtu.bean.theme.HotThemeList;

class HotTopicClickListener implements View.OnClickListener{
    final HotThemeAdapter.HotThemeHolder holder;
    final HotThemeList.Topic topic;

    HotTopicClickListener(HotThemeAdapter.HotThemeHolder holder,HotThemeList.Topic topic){
        this.holder=holder;
        this.topic=topic;
    }

    @Override
    public void onClick(View v) {
        holder.outer.listener.setTopic(topic);
    }
}
