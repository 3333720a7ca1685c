/*
 * When run, passes a loaded batch of records and its append flag to the list adapter. Nothing
 * happens while the adapter is null.
 */
package com.drarinix.zhangtu.activity.trip;

import java.util.ArrayList;

class SetRecordsRunnable implements Runnable {

    final TripRecordListActivity activity;
    final ArrayList records;
    final boolean append;

    SetRecordsRunnable(TripRecordListActivity activity, ArrayList records, boolean append) {

        this.activity = activity;
        this.records = records;
        this.append = append;
    }

    @Override
    public void run() {
        if (activity.recordAdapter != null) {
            activity.recordAdapter.setRecords(records, append);
        }
    }
}
