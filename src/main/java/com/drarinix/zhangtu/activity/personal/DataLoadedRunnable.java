/*
 * Applies a loaded page of personal messages on the UI thread: it appends the list to the adapter,
 * copies the like and share counts into it, sets the paging list to its End state and then redraws
 * the whole list once all values are in place.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.drarinix.zhangtu.view.pageview.PageState;

class DataLoadedRunnable implements Runnable {
    final PersonalMessageActivity activity;

    final MessageData data;

    DataLoadedRunnable(PersonalMessageActivity messageActivity, MessageData messageData) {
        activity = messageActivity;
        data = messageData;
    }

    @Override

    public void run() {
        activity.adapter.addMessages(data.getList(), true);
        AppContext.personal_unread = 0; // the loaded messages are read (the server clears its count too)
        activity.adapter.setCounts(data.getLikeCnt(), data.getShareCnt());
        activity.recyclerView.setState(PageState.End);
        activity.adapter.notifyDataSetChanged();
    }
}
