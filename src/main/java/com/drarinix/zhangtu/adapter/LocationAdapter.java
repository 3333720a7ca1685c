/*
 * Shows a searchable list of LocationItem rows in a RecyclerView, with one extra paging footer
 * while more pages can load. Callers hand in the full list through setSourceItems. LocationFilter
 * narrows that list by a case-insensitive substring match on each name and swaps the result into
 * items, which getItemCount, getItemViewType and onBindViewHolder all read. The filter keeps the
 * last query so bound rows can highlight it. Taps and long presses go through small listener
 * classes that forward to the one OnLocationItemClickListener set with setItemClickListener.
 */
package com.drarinix.zhangtu.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.LocationItem;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends PageAdapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list currently displayed. After a filter pass it is a fresh list; before any pass it is
     * the same list as sourceItems.
     */
    private List<LocationItem> items;
    private LocationFilter filter;
    /**
     * The unfiltered list that every filter pass starts from; the filter copies it under lock
     * before reading it.
     */
    private List<LocationItem> sourceItems;
    private final Object lock = new Object();

    public List<LocationItem> getSourceItems() {
        return sourceItems;
    }

    /**
     * Package-private so the forwarding click listeners can reach it. While it is null, taps are
     * ignored.
     */
    OnLocationItemClickListener itemClickListener;

    /**
     * Both fields point to the same list until the first filter result replaces items. Nothing is
     * notified here, so the caller must refresh the view.
     */
    public void setSourceItems(List<LocationItem> items) {
        this.items = items;
        this.sourceItems = this.items;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last item is the paging footer, and it exists only in the Loading
        // or Loadable state, matching the extra row from getItemCount. With 5 items and state
        // Loading, position 5 returns 2.
        if (position == items.size()&& (getState()==PageState.Loading||getState()==PageState.Loadable)) {
            return 2;
        }
        return 0;
    }

    @Override
    protected void setState2(PageState state) {
        // Stores the paging state without notifying; the footer picks it up on its next bind.
        this.state = state;
    }

    private class LocationFilter extends Filter {
        /**
         * Holds the last constraint given to performFiltering. Bound rows read it back to
         * highlight the match.
         */
        private CharSequence query = "";

        public CharSequence getQuery(){
            return query;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // The prefix is saved before filtering, so later binds highlight the same text that
            // produced the results. A null prefix is saved as null.
            query = prefix;
            FilterResults results = new FilterResults();

            if (sourceItems == null) {
                synchronized (lock) {
                    sourceItems = new ArrayList<LocationItem>(items);
                }
            }

            // An empty or null query yields a copy of every source item, which restores the full
            // list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<LocationItem> list;
                synchronized (lock) {
                    list = new ArrayList<>(sourceItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lowercased, so matching ignores case: the query "Park" matches
                // the name "central park".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<LocationItem> values;
                // performFiltering runs on the Filter's worker thread, so the source list is
                // copied under lock and the loop below works on that snapshot.
                synchronized (lock) {
                    values = new ArrayList<>(sourceItems);
                }

                final int count = values.size();
                final ArrayList<LocationItem> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final LocationItem value = values.get(i);
                    final String valueText = value.name.toLowerCase();

                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // noinspection unchecked
            items = (List<LocationItem>) results.values;
            // publishResults runs on the UI thread, so items is swapped and the list is redrawn
            // there.
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new LocationFilter();
        }
        return filter;
    }

    public interface OnLocationItemClickListener {
        void onItemClick(View view, LocationItem item, int position);

        void onItemLongClick(View view, LocationItem item, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the location footer, type 2 the paging footer, and any other type a
        // regular location row.
        switch (viewType) {
            case 1:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item_footer, parent, false);
                return new LocationFooterHolder(footer);
            case 2:
                View footer1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list_footer, parent, false);
                return new ListFooterHolder(footer1);
            default:
                break;
        }

        return new LocationItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                LocationFooterHolder footerHolder = (LocationFooterHolder) holder;
                String footerText = footerHolder.itemView.getContext().getString(R.string.publish_location_footer);
                // The footer string is a format template that is filled with the current query.
                // The query, with a leading space, is then highlighted in red.
                footerText = String.format(footerText, ((LocationFilter)getFilter()).getQuery());
                ((TextView)footerHolder.itemView).setText(KeywordHighlightUtil.highlight(footerText, " " + ((LocationFilter)getFilter()).getQuery(), Color.RED));

                footerHolder.itemView.setOnClickListener(new FooterClickListener2(this, position));
                break;
            case 2:
                PageLoadingView footerView= (PageLoadingView) holder.itemView;
                footerView.setState(state);
                break;
            default:
                // Reaching this branch means position is below items.size(), because the only
                // extra slot is typed as the paging footer.
                LocationItem item = items.get(position);
                LocationItemHolder itemHolder = (LocationItemHolder) holder;
                if (item != null) {
                    itemHolder.nameText.setText(KeywordHighlightUtil.highlight(item.name, ((LocationFilter)getFilter()).getQuery(), Color.RED));
                    // Items of type 0 show the distance and hide the marker; any other type shows
                    // the marker and hides the distance.
                    itemHolder.locationMarker.setVisibility(item.type != 0 ? View.VISIBLE : View.INVISIBLE);
                    itemHolder.addressText.setText(item.addr);
                    itemHolder.distanceText.setVisibility(item.type != 0 ? View.INVISIBLE : View.VISIBLE);
                    itemHolder.distanceText.setText(DistanceFormatter.formatDistance(item.dis));
                    itemHolder.itemView.setOnClickListener(new LocationClickListener(this, item, position));
                    // Only type 1 rows react to long presses. The listener is cleared for other
                    // rows because a recycled holder may still carry one from an earlier row.
                    if(item.type == 1) {
                        itemHolder.itemView.setOnLongClickListener(new LocationLongClickListener(this, item, position));
                    } else {
                        itemHolder.itemView.setOnLongClickListener(null);
                    }
                    itemHolder.thumbnail.setImageURI(Uri.parse(item.icon_url));
                }
                break;
        }

    }

    public void setItemClickListener(OnLocationItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            // One extra row holds the paging footer while the state is Loadable or Loading; for
            // example, 5 items while Loading gives 6.
            int count = items.size()+((getState()==PageState.Loadable||getState()==PageState.Loading)? 1:0);
            return count;
        }

        return 0;
    }

    public class LocationItemHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView thumbnail;
        public TextView addressText;
        public TextView nameText;
        public TextView distanceText;
        public View locationMarker;

        public LocationItemHolder(View v) {
            super(v);
            thumbnail = (SimpleDraweeView) v.findViewById(R.id.loc_icon);
            addressText = (TextView) v.findViewById(R.id.loc_txt_addr);
            nameText = (TextView) v.findViewById(R.id.loc_txt_name);
            distanceText = (TextView) v.findViewById(R.id.loc_txt_dis);
            locationMarker = v.findViewById(R.id.local_location);
        }

    }


    public class LocationFooterHolder extends RecyclerView.ViewHolder {

        public LocationFooterHolder(View v) {
            super(v);
        }
    }

    public class ListFooterHolder extends RecyclerView.ViewHolder {
        public ListFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
