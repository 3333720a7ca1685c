/*
 * Tag-click listener that toggles the tapped tag in the comment screen's recordTags and mirrors
 * the new state on its view.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.bean.RecordTag;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

/**
 * 景点评论选择标签回调
 */
class PublicScenicTagSelectListener implements FlowLayoutWithMore.OnTagClickListener {

    final PublicScenicSendCommentActivity activity;

    PublicScenicTagSelectListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(View view, String title, Object entity) {
        // A null or empty tag list ignores the tap.
        if (activity.recordTags != null && activity.recordTags.size() > 0) {
            // Matching uses reference equality with the clicked entity, so only the very object
            // bound to the view flips and equal copies stay as they are.
            for (RecordTag tag : activity.recordTags) {
                // The tapped tag flips (own tags all share the id ""), and the view mirrors it.
                if (tag != null && tag == entity) {
                    tag.isSelect = !tag.isSelect;
                    view.setSelected(tag.isSelect);
                }
            }
        }
    }
}
