/*
 * Handles the reply to SyncDataService.checkUpdate, saving any differing version and passing newer
 * ones to AppContext and, as a message, to the service's handler, which opens the dialog on its
 * own thread.
 */
package com.drarinix.zhangtu.service;

import android.os.Message;
import android.text.TextUtils;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.bean.UpdateInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.UpdateUtil;

class UpdateCheckCallback implements RequestCallback {
    final SyncDataService service;

    UpdateCheckCallback(SyncDataService service) {
        this.service = service;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String result) {
        UpdateInfo updateInfo = JsonUtil.fromJson(result, UpdateInfo.class);
        if (null != updateInfo && updateInfo.isSuccess()
                && updateInfo.hasData()) {
            Update version = updateInfo.data;
            // The Update is saved whenever ver_sn differs, even if it is not newer: with
            // app_ver_code 20 and a reply of ver_code 20 but another ver_sn, it is stored, yet
            // has_new_version is false so no notice or dialog follows.
            if (version != null && !TextUtils.isEmpty(version.ver_sn)
                    && !version.ver_sn.equals(AppContext.app_ver)) {
                SharedPreferencesUtil.getInstance().setUpdate(version);
                // Only a higher ver_code counts as newer (and is announced), and no second dialog
                // is requested while one is showing.
                boolean has_new_version = version.ver_code > AppContext.app_ver_code;
                if (has_new_version) {
                    AppContext.sendNewVersion(service);
                }
                if (!UpdateUtil.isUpdateShowing(service)
                        && has_new_version) {
                    Message msg = new Message();
                    msg.obj = version;
                    msg.what = 1000; // shows the update dialog in ServiceHandler
                    // Posting hands the dialog to ServiceHandler on the handler's thread instead
                    // of showing it from this callback.
                    service.handler.sendMessage(msg);
                }
            }
        }
    }
}
