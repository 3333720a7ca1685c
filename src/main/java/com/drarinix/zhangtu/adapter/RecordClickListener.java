/*
 * Opens the record detail screen for the holder's current record, using the UI context from the
 * holder's presenter; taps before any record is bound do nothing.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.RecordDetailActivity;

class RecordClickListener implements View.OnClickListener{
    final  RecordViewHolder holder;
     RecordClickListener(RecordViewHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if(holder.record!=null){
            RecordDetailActivity.luanch(holder.presenter.getUIContext(),holder.record,false);
        }
    }
}
