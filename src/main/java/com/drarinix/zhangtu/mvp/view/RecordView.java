package com.drarinix.zhangtu.mvp.view;

import android.app.Activity;

import com.drarinix.lib.server.zhangtu.bean.Record;
import com.drarinix.lib.server.zhangtu.bean.Trip;
import com.drarinix.zhangtu.adapter.BaseRecordAdapter;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

/**
 * A paged list of records (new, recommended, per scenic, per tag or the user's own).
 */
public interface RecordView extends LoadingView2 {

    Activity getUIContext();

    void setLoadState(PageState state);

    /** @param refresh true when the items replace the list */
    void addItem(List<Record> records, boolean refresh);

    void setHeader(Trip trip);

    BaseRecordAdapter getAdapter();

    void showRecordActionDialog(Record record);
}
