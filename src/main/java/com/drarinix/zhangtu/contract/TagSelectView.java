/*
 * Tag selection contract outside BaseView, so it declares its own Context getter, loading dialog
 * pair, and a one-argument toast named showToaseMessage.
 */
package com.drarinix.zhangtu.contract;

import android.content.Context;

import com.drarinix.zhangtu.bean.Tag;

import java.util.ArrayList;

/**
 * Name: TagSelectView
 */
public interface TagSelectView {

    Context getContext();

    void setSelectData(ArrayList<Tag> tagResult);

    void showLoaddingDialog();

    void hideLoaddingDialog();

    void showToaseMessage(String error);

    void setSelectedData(ArrayList<Tag> tagResult);
}
