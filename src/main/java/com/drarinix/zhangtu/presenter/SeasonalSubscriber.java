/*
 * Receives the seasonal reply for a selected month and keeps the presenter's monthId in step. A
 * failed or empty reply restores lastMonthId, and the end of the stream selects whatever monthId
 * then holds.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.Seasonal;
import rx.Subscriber;

class SeasonalSubscriber extends Subscriber<BaseResponse<Seasonal>> {
    final BestMonthPresenter presenter;

    SeasonalSubscriber(BestMonthPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Rx calls onCompleted only when no error occurred, and after every onNext, so the month
     * selected here already reflects onNext.
     */
    @Override
    public void onCompleted() {
        presenter.view.setLoadingMore(false);
        presenter.view.setSelectedMonth(presenter.monthId);
    }

    @Override
    public void onError(Throwable e) {
        // onError ends the stream without onCompleted, so it hides the loading state and selects
        // the restored month itself.
        presenter.view.setLoadingMore(false);
        presenter.view.showMessageRes(R.string.str_net_failed);
        presenter.monthId = presenter.lastMonthId;
        presenter.view.setSelectedMonth(presenter.monthId);
    }

    @Override
    public void onNext(BaseResponse<Seasonal> seasonalResponse) {
        // A null response, a non-success flag and null data all show the data-failed message and
        // roll monthId back.
        if (seasonalResponse == null || !seasonalResponse.isSuccess()) {
            presenter.view.showMessageRes(R.string.str_data_failed);
            presenter.monthId = presenter.lastMonthId;
        } else {
            Seasonal seasonal = seasonalResponse.getData();
            if (seasonal != null) {
                // The month is set from the response's current month before the seasonal data.
                presenter.setSortType(seasonal.mCurrentMonth);
                presenter.view.showSeasonal(seasonalResponse.getData());
            } else {
                presenter.view.showMessageRes(R.string.str_data_failed);
                presenter.monthId = presenter.lastMonthId;
            }
        }
    }
}
