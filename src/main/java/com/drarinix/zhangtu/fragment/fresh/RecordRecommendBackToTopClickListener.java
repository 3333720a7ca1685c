package com.drarinix.zhangtu.fragment.fresh;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on imb_back_to_top, bound by RecordRecommendFragment$$ViewBinder: hands it to onClickBackToTop.
 */
class RecordRecommendBackToTopClickListener extends DebouncingOnClickListener {
    final RecordRecommendFragment$$ViewBinder<?> binder;
    final RecordRecommendFragment target;

    RecordRecommendBackToTopClickListener(RecordRecommendFragment$$ViewBinder<?> binder, RecordRecommendFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickBackToTop();
    }
}
