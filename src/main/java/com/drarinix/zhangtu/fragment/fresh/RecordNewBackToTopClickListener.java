package com.drarinix.zhangtu.fragment.fresh;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on imb_back_to_top, bound by RecordNewFragment$$ViewBinder: hands it to onClickBackToTop.
 */
class RecordNewBackToTopClickListener extends DebouncingOnClickListener {
    final RecordNewFragment$$ViewBinder<?> binder;
    final RecordNewFragment target;

    RecordNewBackToTopClickListener(RecordNewFragment$$ViewBinder<?> binder, RecordNewFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickBackToTop();
    }
}
