/*
 * Passed to doOnSubscribe by CalendarPresenter.loadPage; its empty call means subscribing has no
 * side effect.
 */
package com.drarinix.zhangtu.presenter;

class NoOpAction implements rx.functions.Action0 {

    final CalendarPresenter presenter;

    NoOpAction(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
    }

}
