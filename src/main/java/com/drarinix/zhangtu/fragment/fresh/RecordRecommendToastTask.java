package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Posted to the UI thread by RecordRecommendFragment: shows a toast of the given type.
 */
class RecordRecommendToastTask implements Runnable {
    final RecordRecommendFragment fragment;
    final String message;
    final int type;

    RecordRecommendToastTask(RecordRecommendFragment fragment, String message, int type) {
        this.fragment = fragment;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
