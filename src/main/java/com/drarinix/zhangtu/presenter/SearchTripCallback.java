/*
 * Handles the invite-code trip search for SearchTripPresenterImpl. A found trip is passed to the
 * view and the result area is shown; otherwise the area is hidden.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.SearchTripInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class SearchTripCallback implements RequestCallback {

    final SearchTripPresenterImpl presenter;

    SearchTripCallback(SearchTripPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        // A network failure shows a toast but leaves the result area's visibility as an earlier
        // search left it.
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.hideLoaddingDialog();
        SearchTripInfo result = JsonUtil.fromJson(t, SearchTripInfo.class);
        // A trip counts as found only if the reply parses, reports success and carries a non-empty
        // trip_id. Anything else hides the result area without a toast.
        if (result != null && result.isSuccess()&& result.data!=null && !TextUtils.isEmpty(result.data.trip_id)) {
            presenter.view.setSearchData(result.data);
            presenter.view.setSearchVisible(true);
        }else{
            presenter.view.setSearchVisible(false);
        }
    }
}
