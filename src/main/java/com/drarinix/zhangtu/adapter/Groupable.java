/*
 * Lets items report a group id and whether they are a group.
 */
package com.drarinix.zhangtu.adapter;

/**
 * 分组标记
 */
public interface Groupable {

    /**
     * 分组ID
     */
    int getGroupId();

    /**
     * 是否为分组
     */
    boolean isGroup();

    int getVerCount();
}
