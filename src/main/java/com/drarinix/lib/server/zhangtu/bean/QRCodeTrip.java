/*
 * Single-field model that carries trip_id as a string.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class QRCodeTrip {

    @SerializedName("trip_id")
    public String tripId;
}
