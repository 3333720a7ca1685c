/*
 * Posted task that passes a loaded page of comments to the fragment's adapter, using the append
 * flag the caller chose.
 */
package com.drarinix.zhangtu.fragment;

import java.util.ArrayList;

class ScenicCommentAddListRunnable implements Runnable {

    final ScenicCommentFragment fragment;

    final ArrayList list;
    final boolean append;

    ScenicCommentAddListRunnable(ScenicCommentFragment fragment, ArrayList list, boolean append) {
        this.fragment = fragment;
        this.list = list;
        this.append = append;
    }

    @Override
    public void run() {
        fragment.adapter.updateComments(list, append);
    }

}
