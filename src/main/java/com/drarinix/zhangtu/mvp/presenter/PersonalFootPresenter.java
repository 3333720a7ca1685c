package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.core.net.CacheManager;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.lib.server.zhangtu.bean.FootListData;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.mvp.view.PersonalFootView;
import com.google.gson.reflect.TypeToken;

/**
 * Loads the scenic spots a user visited and how often they were liked.
 */
public class PersonalFootPresenter {

    private static final String TAG = "PersonalFootPresenter";

    PersonalFootView view;
    private final String userId;

    /** @param userId whose footprints are shown */
    public PersonalFootPresenter(PersonalFootView view, String userId) {
        this.view = view;
        this.userId = userId;
    }

    /** Drops the places still due, once the map is closed. */
    public void destroy() {
        CacheManager.remove(TAG);
    }

    public void loadData() {
        view.showLoading();
        UserApi.trackUser(userId, TAG,
                new ResultCallback<FootListData>(new TypeToken<CommonResult<FootListData>>() {}.getType()) {
                    @Override
                    void onResult(FootListData data) {
                        view.hideLoading();
                        if (data == null) {
                            view.addScenicOverlay(null);
                            return;
                        }
                        view.addScenicOverlay(data.list);
                        view.setLikeNum(data.likeCnt);
                    }

                    @Override
                    void onError(String message) {
                        view.hideLoading();
                        view.toastMessage(message != null ? message
                                : AppContext.getIns().getString(R.string.str_net_failed), 3);
                    }
                });
    }
}
