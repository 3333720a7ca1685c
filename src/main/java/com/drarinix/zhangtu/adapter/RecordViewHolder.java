/*
 * Holds one record row: it finds the four record sub-views once, attaches a RecordClickListener to
 * the row, and on bind stores the record and hands it to each sub-view. presenter and record are
 * package-visible because the click listener reads them to open the detail screen.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.view.record.RecordBottomInfoView;
import com.drarinix.zhangtu.view.record.RecordContentInfoView;
import com.drarinix.zhangtu.view.record.RecordPicGroupView;
import com.drarinix.zhangtu.view.record.RecordTopInfoView;

public class RecordViewHolder extends RecyclerView.ViewHolder {

    RecordListView presenter;
    Record record;
    private RecordTopInfoView topInfoView;
    private RecordPicGroupView picGroupView;
    private RecordContentInfoView contentInfoView;
    private RecordBottomInfoView bottomInfoView;

    public RecordViewHolder(View view, RecordListView presenter){
        super(view);
        this.presenter = presenter;
        bindViews(view);
        // The listener is set once here and reads record at tap time, so rebinding needs no new
        // listener.
        setClickListener(view);
    }
    private void bindViews(View view) {
        topInfoView = (RecordTopInfoView)view.findViewById(R.id.recordTopInfoView);
        picGroupView = (RecordPicGroupView)view.findViewById(R.id.recordPicGroupView);
        contentInfoView = (RecordContentInfoView)view.findViewById(R.id.recordContentInfoView);
        bottomInfoView = (RecordBottomInfoView)view.findViewById(R.id.recordBottomInfoView);
    }

    private void setClickListener(View view) {
        view.setOnClickListener(new RecordClickListener(this));
    }

    /**
     * record is stored before the sub-views are filled, so a tap opens the record currently shown;
     * compact only affects the content view.
     */
    public void bind(Record record,boolean compact){
            this.record = record;
            this.topInfoView.setData(record,presenter);
            this.picGroupView.setData(record);
            this.contentInfoView.bindRecord(record,compact,true);
            this.bottomInfoView.setData(record);
    }
}
