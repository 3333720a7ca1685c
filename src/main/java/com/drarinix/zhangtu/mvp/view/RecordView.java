package com.drarinix.zhangtu.mvp.view;

import android.app.Activity;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.adapter.BaseRecordAdapter;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * A paged list of records (new, recommended, per scenic, per tag or the user's own).
 */
public interface RecordView extends RecordListView {

    Activity getUIContext();

    void setLoadState(PageState state);

    void setHeader(Trip trip);

    BaseRecordAdapter getAdapter();

    void showRecordActionDialog(Record record);
}
