/*
 * Record list contract on RecordActionView: page load state, a trip header, and records added with
 * a refresh flag.
 */
package com.drarinix.zhangtu.contract;

import android.app.Activity;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;

public interface RecordListView extends RecordActionView {
    void setLoadState(PageState state);
    void setHeader(Trip trip);
    void addItem(ArrayList<Record> records, boolean isRefresh);
    /**
     * Declared here rather than inherited, because this chain extends LoadingView2 instead of
     * BaseView.
     */
    Activity getUIContext();
}
