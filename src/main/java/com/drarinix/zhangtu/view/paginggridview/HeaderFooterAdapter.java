/*
 * Presents a wrapped ListAdapter's items first and then a list of fixed footer rows, as one
 * adapter for a grid. Positions below the wrapped adapter's count pass through unchanged; higher
 * positions index into infos after that count is subtracted. infos is the same list object the
 * grid passes in as its footers, so footers added to or removed from that list by either side show
 * up here at once. Data-set observers go only to the wrapped adapter, so a change to the footers
 * alone notifies no observer and the grid requests a new layout itself.
 */
package com.drarinix.zhangtu.view.paginggridview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.drarinix.zhangtu.view.paginggridview.HeaderGridView.FixedViewInfo;

import java.util.ArrayList;

public class HeaderFooterAdapter implements Filterable, WrapperListAdapter {
    private final ListAdapter adapter;
    /**
     * Footer entries: the constructor's footer list held by reference, or the shared static empty
     * list when null is passed.
     */
    ArrayList<FixedViewInfo> infos;
    final static ArrayList<FixedViewInfo> emptyInfos = new ArrayList<HeaderGridView.FixedViewInfo>();
    boolean allSelectable;
    private final boolean filterable;

    public HeaderFooterAdapter(ArrayList<FixedViewInfo> headerViewInfos, ArrayList<FixedViewInfo> footerViewInfos, ListAdapter adapter) {
        this.adapter = adapter;
        this.filterable = adapter instanceof Filterable;

        if (footerViewInfos == null) {
            infos = emptyInfos;
        } else {
            infos = footerViewInfos;
        }

        // Cached answer to whether every footer is selectable; removeInfo recomputes it after each
        // removal.
        allSelectable = isAllSelectable(infos);
    }

    public int getInfoCount() {
        return infos.size();
    }

    @Override
    public boolean isEmpty() {
        return (adapter == null || adapter.isEmpty());
    }

    /**
     * A null or empty list counts as all selectable, because the loop returns false only on an
     * entry whose selectable flag is false.
     */
    private boolean isAllSelectable(ArrayList<FixedViewInfo> arrayList) {
        if (arrayList != null) {
            for (FixedViewInfo info : arrayList) {
                if (!info.selectable) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Removes only the first entry whose view is the same object as v (identity, not equals) and
     * reports whether one was found.
     */
    public boolean removeInfo(View v) {
        boolean result = false;

        for (int i = 0; i < infos.size(); ++i) {
            FixedViewInfo info = infos.get(i);

            if (info.view == v) {
                infos.remove(i);
                allSelectable = isAllSelectable(infos);
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        if (adapter != null) {
            // The total is wrapped items plus footers; 10 items and 1 footer give 11 positions, 0
            // to 10.
            return getInfoCount() + adapter.getCount();
        } else {
            return getInfoCount();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        if (adapter != null) {
            return isAllSelectable(infos) && adapter.areAllItemsEnabled();
        } else {
            // With no wrapped adapter only the footers' selectable flags count.
            return isAllSelectable(infos);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        int numHeaders = 0;

        if (adapter != null) {
            final int count = adapter.getCount();
            if (position < count) {
                return adapter.isEnabled(position);
            } else {
                numHeaders = count;
            }

        }

        // numHeaders holds the wrapped count, so the footer index is position minus that count:
        // with 10 items, position 10 reads infos.get(0). A position at or past the total throws
        // from the list.
        return infos.get(position - numHeaders).selectable;
    }

    @Override
    public Object getItem(int position) {
        int numHeaders = 0;
        if (adapter != null) {
            final int count = adapter.getCount();

            if (position < count) {
                return adapter.getItem(position);
            } else {
                numHeaders = count;
            }
        }

        // Footer rows yield the data object given when the footer was added, which may be null.
        return infos.get(position - numHeaders).data;
    }

    @Override
    public long getItemId(int position) {
        if (adapter != null && position < adapter.getCount()) {
            return adapter.getItemId(position);
        }

        // Footer rows have no id and report -1.
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        if (adapter != null) {
            return adapter.hasStableIds();
        }

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int numHeaders = 0;

        if (adapter != null) {
            final int count = adapter.getCount();
            if (position < count) {
                return adapter.getView(position, convertView, parent);
            } else {
                numHeaders = count;
            }

        }

        // Footer rows return the footer's own container view and ignore convertView.
        return infos.get(position - numHeaders).container;
    }

    @Override
    public int getItemViewType(int position) {
        if (adapter != null && position < adapter.getCount()) {
            return adapter.getItemViewType(position);
        }

        // Footer rows report the framework's header-or-footer type, which lies outside the wrapped
        // adapter's type range, so the list does not recycle footer views into item rows or the
        // reverse.
        return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public int getViewTypeCount() {
        if (adapter != null) {
            return adapter.getViewTypeCount();
        }
        // Without a wrapped adapter only footer rows exist, and they use the header-or-footer
        // type, so one type is reported.
        return 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Filter getFilter() {
        if (filterable) {
            // Filtering is delegated only when the wrapped adapter was Filterable at construction;
            // otherwise null is returned.
            return ((Filterable) adapter).getFilter();
        }
        return null;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
