/*
 * Runnable that shows its stored text with ToastUtil.showSuccess when it runs. Unlike
 * ToastWithDurationTask, it passes no second argument.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowToastTask implements Runnable {
    final BaseFragment fragment;
    final String text;

    ShowToastTask(BaseFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtil.showSuccess(text);
    }
}
