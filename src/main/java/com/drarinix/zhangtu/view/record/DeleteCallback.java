/*
 * Handles the response to the delete request that RecordMoreDialog sends for a record. It shows
 * and hides loading through the dialog's listener around the request. When the parsed result
 * reports success, it broadcasts the record id as deleted; otherwise it toasts the server's result
 * message.
 */
package com.drarinix.zhangtu.view.record;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.TripBroadcasts;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class DeleteCallback implements RequestCallback {
    final RecordMoreDialog dialog;
    final Record record;

    DeleteCallback(RecordMoreDialog recordMoreDialog, Record record) {
        this.dialog = recordMoreDialog;
        this.record = record;
    }

    @Override
    public void onStart() {
        this.dialog.listener.showLoading();
    }

    @Override
    public void onFailure() {
        this.dialog.listener.hideLoading();
    }

    @Override
    public void onSuccess(String data) {
        // hideLoading runs here as well as in onFailure.
        this.dialog.listener.hideLoading();
        // A response that parses to null stops here silently: loading is already hidden, but no
        // toast and no broadcast follow.
        ResultInfo info = JsonUtil.fromJson(data, ResultInfo.class);
        if (info != null) {
            if (info.isSuccess()) {
                // RecordMoreDialog.onClick dismissed the dialog before the request started, so
                // only its context and its listener are used here.
                TripBroadcasts.sendRecordDeleteBroadcast(this.dialog.getContext(), this.record.record_id);
            } else {
                this.dialog.listener.toastMessage(info.result.result_msg, 3);
            }
        }
    }
}
