package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.Seasonal;
import rx.Subscriber;

/**
 * On any failure, monthId falls back to lastMonthId, so the month reloaded afterwards is the last
 * good one.
 */
class SeasonalSubscriber extends Subscriber<BaseResponse<Seasonal>> {
    final BestMonthPresenter presenter;

    SeasonalSubscriber(BestMonthPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // Both terminal callbacks stop refreshing and reload monthId. RxJava calls only one of
        // them per subscription.
        presenter.view.setRefreshing(false);
        presenter.view.loadMonth(presenter.monthId);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.setRefreshing(false);
        presenter.view.showError(R.string.str_net_failed);
        presenter.monthId = presenter.lastMonthId;
        presenter.view.loadMonth(presenter.monthId);
    }

    @Override
    public void onNext(BaseResponse<Seasonal> seasonalResponse) {
        if (seasonalResponse == null || !seasonalResponse.isSuccess()) {
            presenter.view.showError(R.string.str_data_failed);
            presenter.monthId = presenter.lastMonthId;
        } else {
            Seasonal seasonal = seasonalResponse.getData();
            if (seasonal != null) {
                // The city is shown from the response's current month before the seasonal data.
                presenter.showCity(seasonal.mCurrentMonth);
                presenter.view.showSeasonal(seasonalResponse.getData());
            } else {
                presenter.view.showError(R.string.str_data_failed);
                presenter.monthId = presenter.lastMonthId;
            }
        }
    }
}
