/*
 * Renders one favourite footprint row. The constructor finds the views and sets a row click
 * handler once. bind stores the Record for that handler, writes the address and favourite time,
 * and passes the whole record to the picture group and bottom views.
 */
package com.drarinix.zhangtu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.RecordDetailActivity;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.utils.TimeUtil;
import com.drarinix.zhangtu.view.record.RecordFavBottomView;
import com.drarinix.zhangtu.view.record.RecordPicGroupView;

/**
 * 显示列表上的足迹cell
 */
public class RecordFavViewHolder extends RecyclerView.ViewHolder {

    private RecordPicGroupView picGroupView;
    private TextView locationText;
    private TextView favTimeText;
    private RecordFavBottomView bottomView;
    /**
     * Replaced on each bind; the row click reads it at tap time, so it always matches the row
     * shown.
     */
    Record record;
    Activity activity;

    public RecordFavViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        bindViews(view);
        setListeners(view);
    }

    private void bindViews(View view) {
        locationText = (TextView) view.findViewById(R.id.textView_location);
        favTimeText = (TextView) view.findViewById(R.id.textView_favTime);

        bottomView = (RecordFavBottomView) view.findViewById(R.id.recordFavBottomView);

        picGroupView = (RecordPicGroupView) view.findViewById(R.id.recordPicGroupView);
    }

    private void setListeners(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record's detail screen by record_id, passing false and two empty
                // strings as the other arguments.
                RecordDetailActivity.luanch(activity, record.record_id, false, "", "");
            }
        });
    }

    public void bind(Record record) {
        this.record = record;
        bindRecordInfo(record);

        // The picture group and the bottom view each read what they need from the full record.
        picGroupView.setData(record);
        bottomView.setData(record);
    }

    private void bindRecordInfo(Record record) {
        locationText.setText(record.address);

        // An empty or null fav_time shows "-"; any other value must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(record.fav_time)) {
            long favTime = Long.valueOf(record.fav_time);
            favTimeText.setText(TimeUtil.formatTimeAgo(favTime));
        } else {
            favTimeText.setText("-");
        }
    }
}
