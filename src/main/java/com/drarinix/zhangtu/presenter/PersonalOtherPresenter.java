package com.drarinix.zhangtu.presenter;

/**
 * Loads another user's profile and that user's paged records.
 */
public interface PersonalOtherPresenter {

    void loadUserInfo();

    void loadRecords(boolean refresh);
}
