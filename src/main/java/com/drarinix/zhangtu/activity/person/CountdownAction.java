/*
 * Periodic Rx action that drives the get-code button's countdown on the main thread, reading and
 * decrementing the countdown field of UserCheckCodeView.
 */
package com.drarinix.zhangtu.activity.person;

import android.app.Activity;

import com.drarinix.zhangtu.R;

import rx.Scheduler;
import rx.functions.Action0;

class CountdownAction implements Action0 {

	final UserCheckCodeView view;

	final Scheduler.Worker subscription;

	CountdownAction(UserCheckCodeView view, Scheduler.Worker subscription) {
		this.view = view;
		this.subscription = subscription;
	}

	@Override
	public void call() {
		if (!subscription.isUnsubscribed()) {
			Activity activity = (Activity) view.context;
			if (!activity.isFinishing()) {
				// The count starts at 60 with one tick per second, so the ticks show 60s down to
				// 1s. The 61st tick, at 0, restores the button and stops the worker, and the
				// decrement still leaves the field at -1.
				if (view.countdown > 0) {
					view.getCodeButton.setText(view.countdown + "s");
				} else {
					view.getCodeButton.setClickable(true);
					view.getCodeButton.setText(view.context.getResources()
							.getString(R.string.str_get_check_code_retry));
					subscription.unsubscribe();
				}
				view.countdown--;
			} else {
				// Stops ticking once the host activity is finishing.
				subscription.unsubscribe();
			}

		}

	}

}
