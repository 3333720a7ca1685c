package com.drarinix.zhangtu.view;

import android.app.Activity;

import com.drarinix.zhangtu.R;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * One tick of the check code countdown: shows the seconds left on the button, and at the end
 * makes it clickable again with the retry text and stops the worker.
 */
class CountdownAction implements Action0 {
    final UserCheckCodeView view;
    final Scheduler.Worker worker;

    CountdownAction(UserCheckCodeView view, Scheduler.Worker worker) {
        this.view = view;
        this.worker = worker;
    }

    @Override
    public void call() {
        if (worker.isUnsubscribed()) {
            return;
        }
        if (view.context instanceof Activity && ((Activity) view.context).isFinishing()) {
            worker.unsubscribe();
            return;
        }
        if (view.countdownSeconds > 0) {
            view.checkCodeButton.setText(view.countdownSeconds + "s");
            view.countdownSeconds--;
        } else {
            view.checkCodeButton.setClickable(true);
            view.checkCodeButton.setText(view.context.getString(R.string.str_get_check_code_retry));
            worker.unsubscribe();
        }
    }
}
