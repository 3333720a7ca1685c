/*
 * Binds a list of search items to rows of name, address and icon, and routes row taps to one
 * OnItemClickListener through ItemClickListener. The list stays null until setItems is called, and
 * getItemCount treats that as zero rows.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.search.SearchItem;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private List<SearchItem> items;
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SearchItem poi, int postion);
    }

    public SearchAdapter(Context context) {
    }

    /**
     * Keeps the caller's list object itself, so clear() later empties that same list.
     */
    public void setItems(List<SearchItem> list) {
        items = list;
    }

    public void clear() {
        if (items != null)
            items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchViewHolder) holder, position);
    }

    public SearchViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);
        return new SearchViewHolder(view);
    }

    public void bindItem(SearchViewHolder holder, int position) {
        // Binds by direct index, so position must lie within items.
        SearchItem item = items.get(position);
        holder.addrView.setText(item.addr);
        holder.nameView.setText(item.name);
        holder.iconView.setImageURI(item.makeImageUri("60"));
        // A new listener per bind captures this item and position, so a recycled row reports its
        // latest binding.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
    }

    /**
     * Read on each click, so a listener set after rows are bound still receives their taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
