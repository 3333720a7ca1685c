/*
 * Runs update-dialog messages for SyncDataService on the looper of the thread that built it, so a
 * network callback can ask for the dialog through sendMessage.
 */
package com.drarinix.zhangtu.service;

import android.os.Handler;
import android.os.Message;

import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.utils.UpdateUtil;

class ServiceHandler extends Handler{
    final SyncDataService service;

    ServiceHandler(SyncDataService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // a newer version was found
            {
                // The cast relies on senders putting an Update in obj, as UpdateCheckCallback
                // does.
                Update update = (Update) msg.obj;
                UpdateUtil.showUpdateDialog(this, service, update);
                break;
            }
            case 1001: // the update dialog is no longer shown
                UpdateUtil.setUpdateShowing(service, false);
                break;
        }
    }
}
