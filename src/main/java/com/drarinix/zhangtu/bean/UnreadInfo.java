package com.drarinix.zhangtu.bean;

public class UnreadInfo {

    /**
     * my_unread : 0
     * newfriend_unread : 0
     * trip_unread : 0
     * fresh_unread : 0
     */

    public int my_unread; //消息未读
    public int newfriend_unread; //好友添加未读
    /**
     * Each count stays 0 when its key is missing.
     */
    public int trip_unread; //等于上面的2个相加
    public int fresh_unread;//新鲜事未读


}
