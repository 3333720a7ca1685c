/*
 * Puts the parsed records into the fragment's adapter on the UI thread and marks the list Empty or
 * End.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;

class FavRecordResultRunnable implements Runnable {
    final FavRecordLoadThread thread;
    final ArrayList list;

    FavRecordResultRunnable(FavRecordLoadThread thread, ArrayList list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        thread.fragment.adapter.setItems(list, true);
        // Empty only when no rows were read. Any non-empty load is final, as the thread reads the
        // whole table at once.
        if (list.size() == 0) {
            thread.fragment.recyclerView.setState(PageState.Empty);
        } else {
            thread.fragment.recyclerView.setState(PageState.End);
        }
    }
}
