/*
 * Request parameters for adding a POI, held as public string fields that the constructor presets
 * so none starts as null; toString prints every field quoted on one line.
 */
package com.drarinix.zhangtu.bean.publish.addpoi;

/**
 * 添加POI 请求传参
 */

public class AddPoi {
    public String uid;
    public String poi_name;
    public String latitude;
    public String longitude;
    public String tag_id;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String address;

    public AddPoi(){
        uid = "";
        poi_name = "";
        // Coordinates default to "0" rather than an empty string, so a request with no location
        // set still sends numeric text for both.
        latitude = "0";
        longitude = "0";
        tag_id = "";
        phone = "";
        province = "";
        city = "";
        district = "";
        address = "";
    }

    @Override
    public String toString() {
        return "AddPoi{" +
                "uid='" + uid + '\'' +
                ", poi_name='" + poi_name + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", tag_id='" + tag_id + '\'' +
                ", phone='" + phone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
