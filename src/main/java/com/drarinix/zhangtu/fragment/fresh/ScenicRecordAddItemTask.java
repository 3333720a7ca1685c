package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.bean.Record;

import java.util.List;

/**
 * Posted to the UI thread by ScenicRecordListFragment: puts a page of records into the list, replacing the old ones
 * on a refresh.
 */
class ScenicRecordAddItemTask implements Runnable {
    final ScenicRecordListFragment fragment;
    final List<Record> records;
    final boolean refresh;

    ScenicRecordAddItemTask(ScenicRecordListFragment fragment, List<Record> records, boolean refresh) {
        this.fragment = fragment;
        this.records = records;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        fragment.adapter.updateRecords(records, refresh);
    }
}
