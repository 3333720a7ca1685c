/*
 * Handles the response to the request that takes a record out of its trip. It shows loading when
 * the request starts and hides it on failure or on any response. A successful parsed result
 * broadcasts the record id as unshown from the trip, while a failed result is shown as a toast
 * with the server's message.
 */
package com.drarinix.zhangtu.view.record;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.TripBroadcasts;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

class UnShowCallback implements RequestCallback {
    final RecordMoreDialog dialog;
    final Record record;

    UnShowCallback(RecordMoreDialog recordMoreDialog, Record record) {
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
        ResultInfo info = JsonUtil.fromJson(data, ResultInfo.class);
        // An unparsable response ends here with no toast and no broadcast; the only visible effect
        // is that loading stops.
        if (info == null) {
            return;
        }
        if (!info.isSuccess()) {
            this.dialog.listener.toastMessage(info.result.result_msg, 3);
        } else {
            TripBroadcasts.sendRecordUnshowTripBroadcast(this.dialog.getContext(), this.record.record_id);
        }
    }
}
