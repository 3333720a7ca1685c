/*
 * BaseView plus one method, showIndex, that takes an int.
 */
package com.drarinix.zhangtu.contract;

/**
 * Name: IndexView
 */
public interface IndexView extends BaseView {
    void showIndex(int i);
}
