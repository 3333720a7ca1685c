/*
 * Widens BaseView with message, progress and max-count hooks, a runOnUi method that takes a
 * Runnable, and direct access to an Activity.
 */
package com.drarinix.zhangtu.contract;

import android.app.Activity;

public interface ActivityView extends BaseView {

    void showMessageRes(int resId);

    void showMessage(String s);

    void showProgress(int max_progress);

    void setMaxCount(int maxCount);

    void runOnUi(Runnable runnable);

    /**
     * Redeclares BaseView's showToastMessage with the same signature, so implementers take on no
     * extra obligation.
     */
    @Override
    void showToastMessage(String s, int i);

    Activity getActivity2();
}
