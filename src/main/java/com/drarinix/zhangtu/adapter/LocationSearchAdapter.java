/*
 * Lists location choices with an optional leading header row and a trailing footer that offers the
 * typed keyword, and filters them by keyword. setLocations gives one list to both the shown and
 * the full set. The filter copies the full set on a worker thread and keeps names containing the
 * keyword. On the main thread it swaps in the result and remembers the keyword. Binding highlights
 * that keyword in red, and row and footer taps reach clickCallback through small listener classes.
 */
package com.drarinix.zhangtu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LocationItem;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    private static final int TYPE_LOCATION_HEADER = 1; // 当前位置
    private static final int TYPE_LOCATION_ITEM = 0; // 其他位置
    private static final int TYPE_LOCATION_FOOTER = 2; // + 添加位置

    /**
     * displayedLocations is what the rows show; originalLocations is the full set each filter pass
     * starts from.
     */
    private List<LocationItem> displayedLocations;
    private List<LocationItem> originalLocations;

    private KeywordFilter filter;

    private boolean filterActive = false;

    // 过滤时使用的同步锁
    private final Object filterLock = new Object();

    /**
     * Both fields point at the caller's list until a filter pass replaces displayedLocations with
     * a new list; no notify call is made here.
     */
    public void setLocations(List<LocationItem> locations) {
        // 直接设置数据，不创建副本
        displayedLocations = locations;
        originalLocations = locations;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is kept, so the keyword it stores survives between passes and is
        // read by every bind.
        if (filter == null) {
            filter = new KeywordFilter();
        }
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LOCATION_HEADER:
                // The header row is an empty plain View; onBindViewHolder binds nothing to it.
                holder = new LocationHeaderHolder(new View(parent.getContext()));
                break;
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_spinner, parent, false);
                holder = new LocationItemHolder(itemView);
                break;
            case TYPE_LOCATION_FOOTER:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.location_item_footer, parent, false);
                holder = new LocationFooterHolder(view);
                break;

        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LOCATION_HEADER:
                break;
            case TYPE_LOCATION_ITEM:
                final LocationItem item = displayedLocations.get(position);
                LocationItemHolder itemHolder = (LocationItemHolder) holder;
                // Highlights the current keyword in the name in red; the listener captures this
                // item and position, so a new one is set on each bind.
                itemHolder.nameView.setText(KeywordHighlightUtil.highlight(item.name,((KeywordFilter)getFilter()).getKeyword() , Color.RED));
                itemHolder.itemView.setOnClickListener(new LocationItemClickListener(this,item,position));
                break;
            case TYPE_LOCATION_FOOTER:
                LocationFooterHolder footerHolder = (LocationFooterHolder) holder;
                // The footer text is the string resource formatted with the keyword; the highlight
                // searches for the keyword with a leading space, so only an occurrence preceded by
                // a space gets colored.
                String footerFormat = footerHolder.itemView.getContext().getString(R.string.publish_location_footer);
                String raw= String.format(footerFormat,((KeywordFilter)getFilter()).getKeyword());

                ((TextView)footerHolder.itemView).setText(KeywordHighlightUtil.highlight(raw," "+((KeywordFilter)getFilter()).getKeyword() , Color.RED));
                footerHolder.itemView.setOnClickListener(new FooterClickListener(this,position));
                break;
        }
    }

    /**
     * Receives row taps with their item and footer taps with a null item; while it is null, taps
     * do nothing.
     */
    LocationClickCallback clickCallback;

    public void setClickCallback(LocationClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        // Rows are the displayed locations plus the footer: 3 locations give 4 rows, a null list
        // gives none, and an empty list gives only the footer.
        return displayedLocations == null ? 0 : displayedLocations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size; position 0 is the header only when its name equals the
        // fixed string, otherwise every row is an ordinary item. Example: 3 locations put the
        // footer at 3.
        return position == displayedLocations.size() ? TYPE_LOCATION_FOOTER : (position == 0 && "\u5f53\u524d\u4f4d\u7f6e".equals(displayedLocations.get(position).name) ? TYPE_LOCATION_HEADER : TYPE_LOCATION_ITEM);
    }

    public interface LocationClickCallback {
        void onItemClick(View view, LocationItem item, int position);
    }


    public class LocationFooterHolder extends RecyclerView.ViewHolder {
        public LocationFooterHolder(View itemView) {
            super(itemView);
        }
    }


    class LocationItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public LocationItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }


    class LocationHeaderHolder extends RecyclerView.ViewHolder {

        public LocationHeaderHolder(View itemView) {
            super(itemView);
        }
    }


    // 关键字过滤器
    private class KeywordFilter extends Filter {
        /**
         * Written in publishResults on the main thread and read during bind on the main
         * thread.
         */
        private CharSequence keyword = "";

        public CharSequence getKeyword() {
            return keyword;
        }

        /**
         * Runs on the Filter's worker thread. The full set is copied under filterLock before
         * reading, so the loop works on its own snapshot. An empty or null constraint returns a
         * copy of the whole set.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            
            FilterResults results = new FilterResults();
            
            // 首次过滤时，保存原始数据
            if (originalLocations == null) {
                synchronized (filterLock) {
                    // Fallback when no full set was given: the rows shown now become it.
                    originalLocations = new ArrayList<>(displayedLocations);
                }
            }

            if (constraint == null || constraint.length() == 0) {
                // 当没有搜索条件时，返回原始数据
                List<LocationItem> result;
                synchronized (filterLock) {
                    result = new ArrayList<>(originalLocations);
                }
                results.values = result;
                results.count = result.size();
            } else {
                // 有搜索条件时，过滤数据
                String filterString = constraint.toString().toLowerCase();
                List<LocationItem> filteredList = new ArrayList<>();
                
                // 复制一份避免并发修改
                List<LocationItem> localOriginalCopy;
                synchronized (filterLock) {
                    localOriginalCopy = new ArrayList<>(originalLocations);
                }
                final int count = localOriginalCopy.size();

                for (int i = 0; i < count; i++) {
                    LocationItem item = localOriginalCopy.get(i);
                    // Matching ignores case and looks for a substring: constraint "Park" becomes
                    // "park" and matches a name such as "Central Park".
                    if (item.name.toLowerCase().contains(filterString)) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The result replaces displayedLocations, while
            // originalLocations is kept for the next pass.
            // 直接保存原始值
            keyword = constraint;
            displayedLocations = (List<LocationItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
