/*
 * Location entry for a picker list: a place with coordinates and distance, marked by type as a
 * default place, a locating row or an add-new row.
 */
package com.drarinix.zhangtu.bean;

/**
 * 高德Poi
 */

public class LocationItem {
    public static final int TYPE_DEFAULT = 0;// 默认位置
    public static final int TYPE_LOC = 1;// 正在定位
    public static final int TYPE_ADDNEW = 2;// 新增位置

    public String icon_url;
    public String name; // 地点名称
    public String addr; // 详细地点
    public double lat; // 纬度
    public double lng; // 经度
    public String gduid; // 高德地点id
    public long dis; // 距离
    public String scenic_id;

    public String poi_id;

    public String province;
    public String city;
    public int type; //代表这几个常量

    // constructor
    public LocationItem(String ico, String title, String address, long distance) {
        this.icon_url = ico;
        this.name = title;
        this.addr = address;
        this.dis = distance;
        // Every constructed item starts as TYPE_DEFAULT; callers change type for the locating or
        // add-new rows.
        type = TYPE_DEFAULT;
    }

    /**
     * Returns only the name, so string conversion yields the place name, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }
}
