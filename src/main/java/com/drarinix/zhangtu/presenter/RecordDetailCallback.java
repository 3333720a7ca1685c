/*
 * Handles the reply to a record detail request. A usable reply becomes the presenter's record and
 * is shown, and then the first pages of its comments and likes are requested. Any other reply
 * toasts a message and calls finshSelf, while a network failure only toasts.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.SigleRecordInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class RecordDetailCallback implements RequestCallback {
    final RecordDetailPresenterImpl presenter;

    RecordDetailCallback(RecordDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoading();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoading();
        presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
    }

    @Override
    public void onSuccess(String result) {
        SigleRecordInfo singleRecordInfo = JsonUtil.fromJson(result, SigleRecordInfo.class);
        if (singleRecordInfo != null && singleRecordInfo.isSuccess() && singleRecordInfo.data != null) {
            // record is set before loadComments runs because loadComments reads presenter.record
            // for the record id.
            presenter.record = singleRecordInfo.data;
            presenter.view.setRecordData(presenter.record);
            presenter.loadComments(1, 1, 10, true);
            presenter.loadLikes(presenter.record.record_id, 1, true);
        } else {
            // For result code 26 the server's own message is shown; any other bad reply gets the
            // generic data-failed text.
            if (singleRecordInfo != null && singleRecordInfo.result != null
                    && singleRecordInfo.result.result_code == 26) {
                presenter.view.toastMessage(singleRecordInfo.result.result_msg, 3);
            } else {
                presenter.view.toastMessage(presenter.view.getUIContext().getString(R.string.str_data_failed), 3);
            }

            presenter.view.finshSelf();
        }
    }

}
