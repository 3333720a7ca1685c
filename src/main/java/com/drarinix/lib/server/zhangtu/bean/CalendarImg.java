/*
 * Gson model for one calendar image entry. Every field arrives as a raw string, including the
 * lng_lat coordinates and show_time, so callers must parse numbers, coordinates or times
 * themselves.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class CalendarImg {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("poi_id")
    public String poiId;

    @SerializedName("poi_name")
    public String poiName;

    /**
     * The blank line below does not detach this annotation, which still binds the calendar_img key
     * to calendarImg.
     */
    @SerializedName("calendar_img")

    public String calendarImg;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("show_time")
    public String showTime;

    @SerializedName("province")
    public String province;

    @SerializedName("scenic_id")
    public String scenicId;

    @SerializedName("lng_lat")
    public String lngLat;

    @SerializedName("address")
    public String address;

    @SerializedName("author")
    public String author;

    @SerializedName("dominant")
    public String dominant;

}
