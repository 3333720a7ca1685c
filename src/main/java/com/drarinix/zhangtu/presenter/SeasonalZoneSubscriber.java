/*
 * Receives the seasonal-zone reply for a BestMonthPresenter and shows the scenic list for the
 * presenter's selected month. The loading dialog is hidden on completion or error. A successful
 * reply becomes a month-keyed SparseArray: the month's list is shown at the presenter's index, and
 * the whole array is kept weakly in the presenter's cache.
 */
package com.drarinix.zhangtu.presenter;

import android.util.SparseArray;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.SeasonalZone;
import com.drarinix.zhangtu.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

class SeasonalZoneSubscriber extends rx.Subscriber<BaseResponse<SeasonalZone>> {

    final BestMonthPresenter owner;

    SeasonalZoneSubscriber(BestMonthPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        owner.view.hideLoaddingDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        owner.view.hideLoaddingDialog();
        owner.view.showMessageRes(R.string.str_net_failed);
    }

    @Override
    public void onNext(BaseResponse<SeasonalZone> response) {
        if (response != null && response.isSuccess()) {
            SeasonalZone zone = response.getData();
            if (zone == null || zone.scenicNum == null) {
                ToastUtil.showWarning(R.string.str_data_empty);
            } else {
                SparseArray scenicList = zone.scenicNum.toArrary();
                // Lists are keyed by monthId; a month with no entry or an empty list gets the
                // empty-data warning.
                List list = (List) scenicList.get(owner.monthId);
                if (list == null || list.isEmpty()) {
                    ToastUtil.showWarning(R.string.str_data_empty);
                } else {
                    // A saved index past the end falls back to the first item with code "0": index
                    // 5 on a 3-item list becomes 0.
                    if (owner.index >= list.size()) {
                        owner.index = 0;
                        owner.code = "0";
                    }
                    owner.view.showMonthList(list, owner.index);
                    // Being a WeakReference, the cached array can be collected, so later reads of
                    // it may find null.
                    owner.cache = new WeakReference<>(scenicList);
                }
            }
        } else {
            ToastUtil.showWarning(R.string.str_data_failed);
        }
    }

}
