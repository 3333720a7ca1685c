package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Posted to the UI thread by ScenicRecordListFragment: shows a toast of the given type.
 */
class ScenicRecordToastTask implements Runnable {
    final ScenicRecordListFragment fragment;
    final String message;
    final int type;

    ScenicRecordToastTask(ScenicRecordListFragment fragment, String message, int type) {
        this.fragment = fragment;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
