package com.drarinix.zhangtu.service;

import android.text.TextUtils;

import com.drarinix.core.util.Logger;
import com.drarinix.lib.server.zhangtu.bean.VersionData;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.VersionUpdateActivity;
import com.drarinix.zhangtu.bean.Update;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import rx.Subscriber;

/**
 * As UpdateCheckCallback: a version other than the running one is stored, and only a higher
 * version code opens the update screen, which reads the stored version.
 */
class VersionSubscriber extends Subscriber<VersionData> {
    final VersionUpdateService service;

    VersionSubscriber(VersionUpdateService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("VersionUpdateService", "version check failed: " + e.getMessage());
    }

    @Override
    public void onNext(VersionData version) {
        if (version == null || TextUtils.isEmpty(version.verSn) || version.verSn.equals(AppContext.app_ver)) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferencesUtil.getInstance().setUpdate(gson.fromJson(gson.toJson(version), Update.class));
        if (version.verCode > AppContext.app_ver_code) {
            VersionUpdateActivity.luanch(service);
        }
    }
}
