package com.drarinix.zhangtu.presenter;

/**
 * Loads another user's profile and that user's paged records.
 */
public interface PersonalOtherPresenter {

    void loadUserInfo();

    void loadRecords(boolean refresh);

    /** Reloads the profile and, once it is bound again, the first page of records. */
    void refresh();
}
