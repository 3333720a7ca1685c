/*
 * Holds four unread counters as ints, one per category named in each field.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class Unread implements DataEntity {
    public int my_unread;
    public int newfriend_unread;
    public int trip_unread;
    public int fresh_unread;
}
