package com.drarinix.zhangtu.mvp;

/**
 * Name: BaseView
 * Description: 页面View层的基类：安全取字符串、加载状态和各类提示
 */
public interface BaseView {

    /**
     * Returns "" once the host activity is gone, instead of throwing.
     */
    String getSafeString(int resId);

    String getSafeFormattedString(int resId, Object... args);

    void showLoading(boolean ifShow);

    void setLoadingVisible(boolean ifShow);

    void showToastRes(int resId);

    void showToastText(String text);

    void showErrorToastRes(int resId);

    void showErrorToastText(String text);

    /** 网络错误提示 */
    void showNetworkError();

    void showErrorToast(Throwable throwable, int resId);

    void showErrorToastWithText(Throwable throwable, String message);
}
