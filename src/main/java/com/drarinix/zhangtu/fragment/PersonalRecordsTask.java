/*
 * Runnable that sends one loaded batch of records to both personal views. The list adapter gets
 * the records; the grid adapter gets all their pictures joined into one list in record order. Both
 * use the same refresh flag.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;

import java.util.ArrayList;

class PersonalRecordsTask implements Runnable{
    final MainPersonalFragment fragment;
    final ArrayList records;
    final boolean refresh;

    PersonalRecordsTask(MainPersonalFragment fragment, ArrayList records, boolean refresh) {
        this.fragment = fragment;
        this.records = records;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if(fragment.listAdapter != null)
        {
            fragment.listAdapter.updateRecords(records,refresh);
            ArrayList<RecordPic> photoEntities=new ArrayList<>();
            // For example, two records with 3 and 2 pictures give the grid 5 pictures, starting
            // with the first record's three.
            for(Record record:(ArrayList<Record>)records)
            {
                photoEntities.addAll(record.pics);
            }
            fragment.gridAdapter.updatePictures(photoEntities,refresh);
        }
    }
}
