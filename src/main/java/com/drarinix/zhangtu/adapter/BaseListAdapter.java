/*
 * Base for RecyclerView adapters backed by a list of items, with a header count added to the item
 * count. While originalItems is non-null, addAll, insertItem, clear and removeItem write to it
 * instead of items, so a subclass that shows a filtered copy in items keeps edits in the
 * unfiltered list. Otherwise they write to items, which ensureList creates on first use. These
 * mutators and indexOf hold lock; setItems, getItems and getItemCount do not.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T bean, int position);
    }

    public List<T> items;
    protected OnItemClickListener itemClickListener;
    /**
     * Unfiltered list. It is null until a subclass fills it, and while it is null the mutators act
     * on items directly.
     */
    protected List<T> originalItems;
    protected final Object lock = new Object();

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void addAll(List<? extends T> items) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.addAll(items);
            } else {
                ensureList();
                this.items.addAll(items);
            }
        }
    }

    /**
     * Runs under lock before addAll or insertItem touches items. Subclasses can override it to
     * choose the list type.
     */
    protected void ensureList() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public int indexOf(T item) {
        synchronized (lock) {
            return items == null ? -1 : items.indexOf(item);
        }
    }

    public void insertItem(int index, T item) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.add(index, item);
            } else {
                ensureList();
                items.add(index, item);
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void clear() {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.clear();
            } else if (items != null) {
                items.clear();
            }
        }
    }

    public void removeItem(T item) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.remove(item);
            } else if (items != null) {
                items.remove(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        int headerCount = getHeaderCount();
        // A null list counts as zero, so an adapter with no list and no headers reports 0.
        return (items == null ? 0 : items.size()) + headerCount;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * A subclass that returns more than 0 reserves that many extra positions in getItemCount.
     */
    public int getHeaderCount() {
        return 0;
    }
}
