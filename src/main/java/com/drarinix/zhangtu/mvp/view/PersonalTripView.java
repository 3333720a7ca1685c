package com.drarinix.zhangtu.mvp.view;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

/**
 * Paged list of the user's trips, with a bar that tells of unhandled trip messages.
 */
public interface PersonalTripView extends LoadingView2 {

    void setLoadState(PageState state);

    /** @param refresh true when the items replace the list */
    void addItem(List<Trip> items, boolean refresh);

    /** @param msg number of unhandled messages */
    void showMessageBar(String msg);

    void hideMessageBar();
}
