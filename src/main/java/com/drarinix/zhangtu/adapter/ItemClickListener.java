/*
 * Forwards a row click to the search adapter's item listener with the item and position captured
 * at bind time; the listener is read when clicked, and a null one ignores the click.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.search.SearchItem;

class ItemClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final SearchItem item;
    final int position;

    ItemClickListener(SearchAdapter adapter, SearchItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(view, item, position);
    }
}
