/*
 * Runnable that installs a loaded tag list on the comment screen and lays it out with the
 * textview_comment_tag layout.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.R;

import java.util.List;

class TagListUpdateTask implements Runnable {
    final PublicScenicSendCommentActivity activity;
    final List tags;

    TagListUpdateTask(PublicScenicSendCommentActivity activity, List tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void run() {
        // Tag clicks match entries in recordTags by reference, so assigning the same list that
        // feeds the layout keeps clicks and views on the same objects.
        activity.recordTags = this.tags;
        activity.tagsLayout.setTagsWithLayout(activity.recordTags, R.layout.textview_comment_tag);
    }
}
