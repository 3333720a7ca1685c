/*
 * BaseView plus toggles for the error and empty views, a refresh, and access to the LoadingDialog.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.view.LoadingDialog;

public interface StateView extends BaseView {
    void showErrorView();
    void hideErrorView();
    void showEmptyView();
    void hideEmptyView();
    void refreshView();
    LoadingDialog getLoaddingDialog();
}
