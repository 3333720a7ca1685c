/*
 * Plain address record with no @SerializedName, so Gson maps JSON keys by these field names as
 * written, and every value, is_default included, is a string.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class Address implements DataEntity {

    public String address_id;
    public String uid;
    public String realname;
    public String province;
    public String city;
    public String district;
    public String address;
    public String mobile;
    public String zipcode;
    public String is_default;

}
