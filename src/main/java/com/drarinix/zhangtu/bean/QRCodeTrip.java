/*
 * Trip QR payload; Gson reads a numeric trip_id into this string field.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码行程 {"trip_id":6}"
 */

public class QRCodeTrip {
    @SerializedName("trip_id")
    public String tripId;
}
