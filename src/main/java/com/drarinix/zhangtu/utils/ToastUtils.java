package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;

/**
 * Toasts by message and type (1 ok, 2 and 3 warning), shown through ToastUtil.
 */
public class ToastUtils {

    public static void show(int resId) {
        ToastUtil.show(resId);
    }

    public static void show(String msg) {
        ToastUtil.show(msg);
    }

    public static void show(String msg, int type) {
        ToastUtil.showByType(msg, type);
    }

    public static void showToast(int resId) {
        ToastUtil.show(resId);
    }

    public static void showToast(String msg, int type) {
        ToastUtil.showByType(msg, type);
    }

    public static void showError(String msg) {
        ToastUtil.showWarning(msg);
    }

    /** The given message, or the error's own when the message is empty. */
    public static void showError(Throwable throwable, String msg) {
        if (TextUtils.isEmpty(msg) && throwable != null) {
            msg = throwable.getMessage();
        }
        ToastUtil.showWarning(msg);
    }

    public static void showError(Throwable throwable, int resId) {
        showError(throwable, AppContext.getIns().getString(resId));
    }
}
