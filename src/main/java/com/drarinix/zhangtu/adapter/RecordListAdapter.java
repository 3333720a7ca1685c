/*
 * Lists records followed by one footer row that shows the inherited paging state. updateRecords
 * appends or replaces and refreshes everything. Each record row is bound with the compact flag
 * fixed at construction and gets the RecordListView given here. getRecords returns the backing
 * list itself, not a copy.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.contract.RecordListView;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends BaseRecordAdapter<RecyclerView.ViewHolder> {


    private boolean compact;
    private ArrayList<Record> records;

    private RecordListView listView;

    public RecordListAdapter(RecordListView listview,boolean _compact) {
        super();
        this.listView = listview;
        this.compact = _compact;
        this.records = new ArrayList<>();
    }

    public void updateRecords(List<Record> recs,boolean clean){
        if(clean){
            this.records.clear();
        }
        this.records.addAll(recs);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a record row; every other type, in practice the footer's 2, inflates the
        // loading footer.
        if(viewType==1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list,parent,false);
            return new RecordViewHolder(view,listView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list_footer,parent,false);
        return new PageLoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RecordViewHolder){
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // Record rows run from 0 to size-1, so the position is the list index.
            Record record = records.get(position);
            recordViewHolder.bind(record,compact);
        }else if(holder instanceof PageLoadingViewHolder){
            PageLoadingViewHolder loadingViewHolder = (PageLoadingViewHolder) holder;
            loadingViewHolder.setPageState(state);
        }

    }

    /**
     * The last position is the footer (type 2), all others are records (type 1); with no records,
     * position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为加载状态footer
        return (position + 1 == getItemCount()) ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return records.size()+1;
    }


    @Override
    List<Record> getRecords() {
        return records;
    }
}
