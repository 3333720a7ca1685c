package com.drarinix.zhangtu.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on button_enter, bound by GuideFragment$$ViewBinder: hands the click to the fragment's
 * onClick.
 */
class GuideEnterClickListener extends DebouncingOnClickListener {

    final GuideFragment$$ViewBinder<?> binder;
    final GuideFragment target;

    GuideEnterClickListener(GuideFragment$$ViewBinder<?> binder, GuideFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
