/*
 * BaseView plus closing itself and enabling the set button.
 */
package com.drarinix.zhangtu.contract;

public interface SetupView extends BaseView {

    void finishSelf();

    void enableSetButton();
}
