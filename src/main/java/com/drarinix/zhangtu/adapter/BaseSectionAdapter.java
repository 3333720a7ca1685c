package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens sections into one list: each header row is followed by the rows of its items, in the
 * map's iteration order. Header rows have view type 0 and item rows type 1.
 */
public abstract class BaseSectionAdapter<VH extends RecyclerView.ViewHolder, H, T> extends RecyclerView.Adapter<VH> {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;

    protected LinkedHashMap<H, List<T>> sectionedItems;

    public BaseSectionAdapter(LinkedHashMap<H, List<T>> sectionedItems) {
        this.sectionedItems = sectionedItems != null ? sectionedItems : new LinkedHashMap<H, List<T>>();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<T> items : sectionedItems.values()) {
            count += 1 + (items == null ? 0 : items.size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        int start = 0;
        for (List<T> items : sectionedItems.values()) {
            if (position == start) {
                return true;
            }
            start += 1 + (items == null ? 0 : items.size());
            if (position < start) {
                return false;
            }
        }
        return false;
    }

    /**
     * Absolute position of the header's row, or -1 when the header is not in the map.
     */
    public int getHeaderPosition(H header) {
        int start = 0;
        for (Map.Entry<H, List<T>> entry : sectionedItems.entrySet()) {
            if (entry.getKey() == null ? header == null : entry.getKey().equals(header)) {
                return start;
            }
            start += 1 + (entry.getValue() == null ? 0 : entry.getValue().size());
        }
        return -1;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent) : createTagViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int start = 0;
        int section = 0;
        for (Map.Entry<H, List<T>> entry : sectionedItems.entrySet()) {
            List<T> items = entry.getValue();
            int size = items == null ? 0 : items.size();
            if (position == start) {
                bindHeader(holder, entry.getKey(), section);
                return;
            }
            if (position <= start + size) {
                bindTag(holder, entry.getKey(), items.get(position - start - 1), position);
                return;
            }
            start += 1 + size;
            section++;
        }
    }

    protected abstract VH createHeaderViewHolder(ViewGroup parent);

    protected abstract VH createTagViewHolder(ViewGroup parent);

    protected abstract void bindHeader(VH holder, H header, int section);

    /**
     * absolutePosition is the row's adapter position, headers included.
     */
    protected abstract void bindTag(VH holder, H header, T item, int absolutePosition);
}
