/*
 * Loads saved records from the database off the UI thread, turns each row's stored JSON into a
 * Record and posts the list to the fragment through a FavRecordResultRunnable.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class FavRecordLoadThread extends Thread {
    final PersonalFavRecordFragment fragment;

    FavRecordLoadThread(PersonalFavRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final List<FavRecord> lis = DBUtils.getRecordFav(fragment.getActivity());
        // On a null table read nothing is posted, and the list keeps its state.
        if (lis == null) {
            return;
        }
        final ArrayList list = new ArrayList();
        // Rows are parsed in table order, one list entry per row, so the later size check sees the
        // row count.
        for (FavRecord record : lis) {
            Record temp = JsonUtil.fromJson(record.getRecord_json(), Record.class);
            list.add(temp);
        }
        fragment.runOnUiThreadSafe(new FavRecordResultRunnable(this, list));
    }
}
