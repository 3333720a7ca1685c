package com.drarinix.zhangtu.contract;

/**
 * Name: BasicView
 */
public interface BasicView extends ActivityView {

}
