/*
 * Holds one place choice: name, address, distance, coordinates, ids and region. The constructor
 * marks it TYPE_DEFAULT, and toString gives the name.
 */
package com.drarinix.zhangtu.bean.publish;

public class LocationItem {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LOC = 1;
    public static final int TYPE_ADDNEW = 2;

    public String icon_url;
    public String name;
    public String addr;
    public long dis;
    public double lat;
    public double lng;

    public String gduid;
    public String scenic_id;
    public String poi_id;
    /**
     * The constructor sets TYPE_DEFAULT; TYPE_LOC or TYPE_ADDNEW must be assigned to the field
     * directly.
     */
    public int type;


    public String city;
    public String province;


    public LocationItem(String iconUrl, String name, String addr,long dis) {
        icon_url = iconUrl;
        this.name = name;
        this.addr = addr;
        this.dis = dis;
        type = TYPE_DEFAULT;
    }

    @Override
    public String toString() {
        return name;
    }
}
