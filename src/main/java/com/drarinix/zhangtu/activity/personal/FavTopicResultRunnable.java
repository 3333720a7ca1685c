/*
 * Shows the parsed topics in the fragment's adapter on the UI thread and sets the page state from
 * the stored rows.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;
import java.util.List;

class FavTopicResultRunnable implements Runnable {
    final FavTopicLoadThread thread;
    final ArrayList list;
    final List topicFavList;
    FavTopicResultRunnable(FavTopicLoadThread thread,ArrayList list,List topicFavList){
        this.thread=thread;
        this.list=list;
        this.topicFavList=topicFavList;
    }

    @Override
    public void run() {
        thread.fragment.adapter.setItems(list, true);
        // The row count decides: zero rows gives Empty and any rows give End, since the whole
        // table came in one load.
        if (topicFavList.size() == 0) {
            thread.fragment.recyclerView.setState(PageState.Empty);
        } else {
            thread.fragment.recyclerView.setState(PageState.End);
        }
    }
}
