/*
 * Reports a tap on a FlowLayoutWithMore tag bound to a RecordTag, passing the tag's name as the
 * text and the stored extra object unchanged.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

import com.drarinix.zhangtu.bean.RecordTag;

class TagClickListener implements View.OnClickListener {
    final FlowLayoutWithMore flowLayout;
    final RecordTag tag;
    final Object extra;

    TagClickListener(FlowLayoutWithMore flowLayoutWithMore, RecordTag tag2, Object obj){
        flowLayout = flowLayoutWithMore;
        tag = tag2;
        extra = obj;
    }

    @Override
    public void onClick(View view) {
        if(flowLayout.onTagClickListener != null){
            // Nothing happens while the layout has no tag listener set.
            flowLayout.onTagClickListener.onTagClick(view,tag.tag_name,extra);
        }
    }
}
