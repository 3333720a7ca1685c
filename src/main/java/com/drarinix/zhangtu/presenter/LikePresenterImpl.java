package com.drarinix.zhangtu.presenter;

import android.app.Activity;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.iview.LikeView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Likes an item for the signed-in user; a guest is sent to login instead.
 */
public class LikePresenterImpl implements LikePresenter {

    LikeView view;

    public LikePresenterImpl(LikeView view) {
        this.view = view;
    }

    @Override
    public void like(Activity activity, int type, String itemId) {
        if (!AppContext.isLogin()) {
            view.onLikeEnabled();
            AppContext.launchLogin(activity);
            return;
        }
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Action "0" is a like, "1" would take it back.
        BaseApi.likeItem(prefs.getUid(), NumberParser.parseInt(itemId), String.valueOf(type), "like",
                prefs.getUser(), "0", new LikeCallback(this, activity, type, itemId));
    }
}
