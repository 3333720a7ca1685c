/*
 * Minimal loading contract separate from BaseView: show, hide, and a toast with an int action.
 */
package com.drarinix.zhangtu.contract;

public interface LoadingView2 {
    void showLoading();
    void hideLoading();
    void toastMessage(String message, int action);
}
