package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.List;

/**
 * 游记列表基础类
 */
public abstract class BaseRecordAdapter<VH extends RecyclerView.ViewHolder> extends PageAdapter<VH> {

    /**
     * Must return the live backing list, since the helpers below change it in place.
     */
    abstract List<Record> getRecords();


    public void increaseShareCount(String recordId) {
        // A null or empty list changes nothing and notifyDataSetChanged is not called. Otherwise it runs even when no
        // record matches.
        if (getRecords() == null || getRecords().size() <= 0) {
            return;
        }
        for (Record record : getRecords()) {
            // Every scanned record needs a non-null record_id. Only the first match is counted.
            if (record.record_id.equals(recordId)) {
                record.share_cnt = record.share_cnt == 0 ? 1 : record.share_cnt + 1;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clearTrip(String recordId) {
        if (getRecords() != null && getRecords().size() > 0) {
            for (Record record : getRecords()) {
                // Clears trip on every record with this id, not just the first. recordId must be
                // non-null.
                if (recordId.equals(record.record_id)) {
                    record.trip = null;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void removeRecord(String recordId) {
        if (getRecords() != null && getRecords().size() > 0) {
            Record deleteRecord = null;
            // The last match wins. Removal waits until after the loop, because removing during the
            // for-each would throw ConcurrentModificationException.
            for (Record record : getRecords()) {
                if (recordId.equals(record.record_id)) {
                    deleteRecord = record;
                }
            }
            if (deleteRecord != null) {
                getRecords().remove(deleteRecord);
                // The last record of a list with no more pages gone, the footer shows it empty.
                if (getRecords().isEmpty() && state == PageState.End) {
                    state = PageState.Empty;
                }
                notifyDataSetChanged();
            }
        }
    }

    public void increaseLikeCount(String recordId) {
        if (getRecords() == null || getRecords().size() <= 0) {
            return;
        }
        for (Record record : getRecords()) {
            if (record.record_id.equals(recordId)) {
                record.like_cnt = record.like_cnt == 0 ? 1 : record.like_cnt + 1;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void increaseCommentCount(String recordId) {
        if (getRecords() == null || getRecords().size() <= 0) {
            return;
        }
        for (Record record : getRecords()) {
            if (record.record_id.equals(recordId)) {
                record.comment_cnt = record.comment_cnt == 0 ? 1 : record.comment_cnt + 1;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
