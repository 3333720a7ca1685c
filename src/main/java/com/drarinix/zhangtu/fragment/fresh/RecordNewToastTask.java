package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Posted to the UI thread by RecordNewFragment: shows a toast of the given type.
 */
class RecordNewToastTask implements Runnable {
    final RecordNewFragment fragment;
    final String message;
    final int type;

    RecordNewToastTask(RecordNewFragment fragment, String message, int type) {
        this.fragment = fragment;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
