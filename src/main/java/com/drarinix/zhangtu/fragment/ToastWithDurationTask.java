/*
 * Runnable that shows a toast with ToastUtil.showByType, passing the stored text and the duration
 * field as its second argument. PersonalToastWithDurationTask does the same for
 * MainPersonalFragment.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.utils.ToastUtil;

class ToastWithDurationTask implements Runnable{
    final BaseFragment fragment;
    final String text;
    final int duration;

    ToastWithDurationTask(BaseFragment fragment, String text, int duration) {
        this.fragment = fragment;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(text,duration);
    }
}
