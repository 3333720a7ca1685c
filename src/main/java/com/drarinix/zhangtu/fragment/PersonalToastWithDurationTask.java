/*
 * Runnable that shows a toast through ToastUtil.showByType. It passes the stored text first and
 * the duration field as the second argument.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.utils.ToastUtil;

class PersonalToastWithDurationTask implements Runnable{
    final MainPersonalFragment fragment;
    final String text;
    final int duration;

    PersonalToastWithDurationTask(MainPersonalFragment fragment, String text, int duration) {
        this.fragment = fragment;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(text,duration);
    }
}
