/*
 * Receives the reply to one calendar-photo page request on the main thread and writes the outcome
 * back into CalendarPresenter: completion or error clears the shared loading flag, and a
 * successful reply stores the next page number and appends or replaces the view's items.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.CalendarPhotoInfo;

class CalendarPhotosSubscriber extends rx.Subscriber<BaseResponse<CalendarPhotoInfo>> {

    final CalendarPresenter presenter;
    final boolean refresh;

    CalendarPhotosSubscriber(CalendarPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {
        presenter.loading = false;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.loading = false;
        presenter.view.setRefreshComplete(false);
    }

    @Override
    public void onNext(BaseResponse<CalendarPhotoInfo> response) {
        if (response != null && response.result != null && response.isSuccess()) {
            presenter.page = response.data.nextpage;
            // A negative next page matches the page < 0 check in loadPage, so the view is told no
            // further page can load.
            presenter.view.setRefreshComplete(presenter.page < 0);
            presenter.view.addItem(response.data.list, refresh);
        }
    }
}
