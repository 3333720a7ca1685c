package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;

import java.util.ArrayList;

class OtherAddRecordsRunnable implements Runnable {
    final PersonalOtherActivity activity;
    final ArrayList list;
    final boolean refresh;
    OtherAddRecordsRunnable(PersonalOtherActivity activity,ArrayList list,boolean refresh){
        this.activity=activity;
        this.list=list;
        this.refresh=refresh;
    }
    @Override
    public void run() {
        // Nothing is added unless the list adapter exists.
        if (activity.listAdapter != null) {
            activity.listAdapter.updateRecords(list, refresh);

            // The grid shows every picture of these records, flattened in record order; a refresh
            // (first page) replaces both lists, later pages are appended.
            ArrayList<RecordPic> pics = new ArrayList<>();
            for (Record record : (ArrayList<Record>) list) {
                pics.addAll(record.pics);
            }
            activity.gridAdapter.updatePictures(pics, refresh);
        }
    }
}
