/*
 * Base contract that ActivityView and many other views extend: show and hide a loading dialog, a
 * toast with text and duration, and a Context getter.
 */
package com.drarinix.zhangtu.contract;

import android.content.Context;

/**
 * Name: BaseView
 * Description: View层的基类
 */
public interface BaseView {

    void hideLoaddingDialog();

    void showLoaddingDialog();

    void showToastMessage(String text, int duration);

    Context getUIContext();

}
