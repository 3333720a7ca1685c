package com.drarinix.zhangtu.presenter;

import android.app.Activity;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.LikeInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Result of a like. A successful like is stored locally, so the item shows as liked afterwards.
 */
class LikeCallback implements RequestCallback {

    final LikePresenterImpl presenter;
    final Activity activity;
    final int type;
    final String itemId;

    LikeCallback(LikePresenterImpl presenter, Activity activity, int type, String itemId) {
        this.presenter = presenter;
        this.activity = activity;
        this.type = type;
        this.itemId = itemId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        presenter.view.onLikeFailed();
        presenter.view.onLikeEnabled();
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtil.fromJson(result, ResultInfo.class);
        if (info != null && info.isSuccess()) {
            DBUtils.addLikeInfo(activity, new LikeInfo(itemId, String.valueOf(type)));
            // The button stays disabled: the item is liked now.
            presenter.view.onLikeSubmit();
        } else {
            onFailure();
        }
    }
}
