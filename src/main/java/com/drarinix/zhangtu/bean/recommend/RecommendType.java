/*
 * View-type codes for the mixed recommendation list: 0 for group headers built by getGroup, -1 and
 * -2 for focus and header entries, and positive values for content item kinds.
 */
package com.drarinix.zhangtu.bean.recommend;

/**
 * 多类型界面类型定义
 */

public class RecommendType {
    public static final int TYPE_GROUP = 0;

    public static final int TYPE_FOCUS = -1;
    public static final int TYPE_HEADER_OPER = -2;

    public static final int TYPE_THEME = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_ACTIVITY = 4;
    public static final int TYPE_DESTINATION = 5;
    public static final int TYPE_PRIVILEGE = 6;
}
