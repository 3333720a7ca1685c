/*
 * Handles taps in a hot topic's tag strip and sends them to the adapter's TripTopicEditor for the
 * topic captured at bind time.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

class HotTagClickListener implements FlowLayoutWithMore.OnTagClickListener{
    final HotThemeAdapter.HotThemeHolder holder;
    final HotThemeList.Topic topic;

    HotTagClickListener(HotThemeAdapter.HotThemeHolder holder,HotThemeList.Topic topic){
        this.holder=holder;
        this.topic=topic;
    }

    @Override
    public void onTagClick(View v, String moreStr, Object o) {

        // A tag whose label equals the localized "more" string selects the whole topic.
        if (holder.outer.context2.getResources().getString(R.string.more).equals(moreStr)) {
            holder.outer.listener.setTopic(topic);
        } else if (o instanceof HotThemeList.Topic.TopicPoi) {
            holder.outer.listener.addPoi(topic, (HotThemeList.Topic.TopicPoi) o);
        }
    }
}
