/*
 * Posted task that hands a loaded page of records to the fragment's adapter, replacing or
 * appending as the flag says, and then zeroes the global unread counter.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.AppContext;

import java.util.ArrayList;

class ExploreFreshAddListRunnable implements Runnable {

    final ExploreFreshFragment fragment;

    final ArrayList list;
    final boolean append;

    ExploreFreshAddListRunnable(ExploreFreshFragment fragment, ArrayList list, boolean append) {
        this.fragment = fragment;
        this.list = list;
        this.append = append;
    }

    @Override
    public void run() {
        // A null adapter skips the update, but the unread counter is still cleared.
        if (fragment.adapter != null) {
            fragment.adapter.updateRecords(list, append);
        }
        AppContext.explore_fresh_unread = 0; // the loaded records are read (the server clears its count too)
    }

}
