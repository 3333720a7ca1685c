/*
 * Group codes stored in BaseRecommend.grouptype; all are negative, with -10 the default that the
 * four-argument BaseRecommend constructor assigns.
 */
package com.drarinix.zhangtu.bean.recommend;

/**
 * 组类型 
 */

public class GroupType {
    public static final int TYPE_DEFAULT = -10;
    public static final int TYPE_THEME = -1;
    public static final int TYPE_TRIP = -2;
    public static final int TYPE_DESTINATION = -3;
    public static final int TYPE_ACTIVITY = -4;
    public static final int TYPE_PRIVILEGE = -5;
    public static final int TYPE_LIVE = -6;
}
