/*
 * Fills the trip adapter on the UI thread and sets the page state.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;
import java.util.List;

class FavTripResultRunnable implements Runnable {
    final FavTripLoadThread thread;
    final ArrayList list;
    final List tripFavList;
    FavTripResultRunnable(FavTripLoadThread thread,ArrayList list,List tripFavList){
        this.thread=thread;
        this.list=list;
        this.tripFavList=tripFavList;
    }

    @Override
    public void run() {
        thread.fragment.adapter.setItems(list, true);
        // The state follows the stored rows, not the parsed trips. It is Empty only with zero rows
        // and End otherwise, so rows that failed to parse still count.
        if (tripFavList.size() == 0) {
            thread.fragment.recyclerView.setState(PageState.Empty);
        } else {
            thread.fragment.recyclerView.setState(PageState.End);
        }
    }
}
