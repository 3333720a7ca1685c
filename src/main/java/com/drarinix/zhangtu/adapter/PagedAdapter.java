/*
 * Adapter for paged lists that appends one footer row after the headers and items; the footer
 * shows a PageLoadingView for the current page state. getItemCount is items plus headers plus one,
 * and getItemViewType gives 512 to the last position. onCreateViewHolder and onBindViewHolder send
 * type 512 to the footer and every other type to the subclass's onCreateItemViewHolder and
 * onBindItemViewHolder. setState2 stores the new state and refreshes only that last row.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedAdapter<VH extends RecyclerView.ViewHolder, T>
        extends PageAdapter<RecyclerView.ViewHolder> {

    public Context context;
    protected List<T> items;

    public PagedAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public void setState2(PageState state) {
        this.state = state;
        // The footer is always the last position, so only it needs rebinding to show the new
        // state.
        notifyItemChanged(getItemCount() - 1);
    }

    public T getItem(int position) {
        // Positions count headers first. With one header, position 3 maps to items index 2, and a
        // header or footer position returns null.
        position -= getHeaderCount();
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public PageState getState() {
        return super.getState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 512 ?
                new FooterViewHolder(this, createFooterView(parent)) :
                onCreateItemViewHolder(parent, viewType);
    }

    protected View createFooterView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_record_list_footer,
                parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == 512) {
            ((PageLoadingView) holder.itemView).setState(state);
        } else {
            onBindItemViewHolder((VH) holder, position);
        }
    }

    // The last position is the paging footer (512)
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position + 1 == getItemCount()) {
            viewType = 512;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which is present even when items is empty.
        return items.size() + getHeaderCount() + 1;
    }


    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Called for every view type except 512, which this class builds itself.
     */
    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);
}
