package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.contract.RecordListView;

public class MainPersonalPresenterImpl implements MainPersonalPresenter {
    private String tag = "MainPersonalPresenterImpl";
    RecordListView view;
    /**
     * Next page to request. It is reset to 1 on refresh and set from nextpage by
     * RecordPageCallback.
     */
    int page = 1;

    public MainPersonalPresenterImpl(RecordListView view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo(String userId) {
        UserApi.getUserInfo(userId, null, tag + "userinfo", new MainUserInfoCallback(this)); // not the records' key: one would drop the other
    }

    @Override
    public void loadRecords(String userId, boolean refresh) {
        // A refresh always restarts from page 1, whatever page was reached before.
        if (refresh) {
            page = 1;
        }
        // A next page asked while a pull is due is page 1 again, and under the same key it drops
        // the pull's reply: it then replaces the list as the pull would have.
        UserApi.getRecord(userId, page, tag, new RecordPageCallback(this, refresh || page == 1));
    }
}
