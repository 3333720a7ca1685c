/*
 * RecordListView plus refreshing the shown user details from a User.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.User;

/**
 * Name: UserInfoView
 */
public interface UserInfoView extends RecordListView {
    void refreshUserInfo(User user);
}
