/*
 * Contract for loading a user's profile and that user's paged records.
 */
package com.drarinix.zhangtu.presenter;

public interface MainPersonalPresenter {
    void loadUserInfo(String userId);

    void loadRecords(String userId, boolean refresh);
}
