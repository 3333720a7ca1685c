package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;

import java.util.ArrayList;

class OtherAddRecordsRunnable implements Runnable {
    final PersonalOtherActivity activity;
    final ArrayList list;
    final boolean append;
    OtherAddRecordsRunnable(PersonalOtherActivity activity,ArrayList list,boolean append){
        this.activity=activity;
        this.list=list;
        this.append=append;
    }
    @Override
    public void run() {
        // Nothing is added unless the list adapter exists.
        if (activity.listAdapter != null) {
            activity.listAdapter.setTrips(list, append);

            // The grid shows every picture of these records, flattened in record order, and takes
            // the same append flag as the list.
            ArrayList<RecordPic> pics = new ArrayList<>();
            for (Record record : (ArrayList<Record>) list) {
                pics.addAll(record.pics);
            }
            activity.gridAdapter.setPics(pics, append);
        }
    }
}
