package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;
import java.util.List;

/**
 * Item rows followed by getFooterCount() footer rows (one by default) that show the page state.
 * Subclasses build and bind the item rows.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T>
        extends PageAdapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_FOOTER = 512;

    public Context context;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns null for footer or out-of-range positions.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setPageState(PageState state) {
        this.state = state;
        // Only the footer shows the state, so only it is redrawn.
        if (getFooterCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER ?
                new PageLoadingViewHolder(createFooterView(parent)) :
                onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) holder).setPageState(state);
        } else {
            onBindItemViewHolder((VH) holder, position);
        }
    }

    // Positions past the items are footers (512), all others are type 0
    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + getFooterCount();
    }

    protected int getFooterCount() {
        return 1;
    }

    protected View createFooterView(ViewGroup parent) {
        return new PageLoadingView(parent.getContext());
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);
}
