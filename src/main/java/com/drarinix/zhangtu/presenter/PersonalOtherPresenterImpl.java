package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.contract.UserInfoView;

public class PersonalOtherPresenterImpl implements PersonalOtherPresenter {

    private String tag;

    UserInfoView view;
    /**
     * Next page to request. It is reset to 1 on refresh and set from nextpage by
     * PersonalOtherRecordCallback.
     */
    int page = 1;
    private String userId;

    public PersonalOtherPresenterImpl(UserInfoView view, String userId) {
        this.view = view;
        this.userId = userId;
        this.tag = "PersonalOtherPresenterImpl@" + view.hashCode(); // the page's own: a second page reloading at once would drop this one's replies, and a new user on this page still drops the last's
    }

    @Override
    public void loadUserInfo() {
        User user = SharedPreferencesUtil.getInstance().getUser();
        // The viewer's uid is sent alongside the viewed userId, using "0" when no user is stored.
        UserApi.getUserInfo(user != null ? user.uid : "0", userId, tag + "userinfo", new OtherUserInfoCallback(this)); // not the records' key: one would drop the other
    }

    @Override
    public void loadRecords(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // A next page asked while a pull is due is page 1 again, and under the same key it drops
        // the pull's reply: it then replaces the list as the pull would have.
        UserApi.getRecord(userId, page, tag, new PersonalOtherRecordCallback(this, refresh || page == 1));
    }

    @Override
    public void refresh() {
        // The bound user info triggers loadRecords(true), so the records follow.
        loadUserInfo();
    }
}
