/*
 * BaseView plus switching between a first step and a second step.
 */
package com.drarinix.zhangtu.contract;

/**
 * Name: StepView
 */
public interface StepView extends BaseView {
    void showFirstStep();
    void showSecondStep();
}
