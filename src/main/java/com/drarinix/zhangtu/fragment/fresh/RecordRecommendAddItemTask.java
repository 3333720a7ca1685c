package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.bean.Record;

import java.util.List;

/**
 * Posted to the UI thread by RecordRecommendFragment: puts a page of records into the list, replacing the old ones
 * on a refresh.
 */
class RecordRecommendAddItemTask implements Runnable {
    final RecordRecommendFragment fragment;
    final List<Record> records;
    final boolean refresh;

    RecordRecommendAddItemTask(RecordRecommendFragment fragment, List<Record> records, boolean refresh) {
        this.fragment = fragment;
        this.records = records;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        fragment.adapter.updateRecords(records, refresh);
    }
}
