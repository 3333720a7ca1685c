package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.a.c;

import java.util.List;

/**
 * info and list stay null and nextpage stays 0 until a response fills them, so check before use.
 */
public class TripRecordListData implements DataEntity {
    @c(a = "info")
    public Trip info;
    @c(a = "list")
    public List<Record> list;
    @c(a = "nextpage")
    public int nextpage;
}
