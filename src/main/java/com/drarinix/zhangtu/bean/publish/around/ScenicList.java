/*
 * Gson model of one scenic spot in nearby results: six string fields mapped from snake_case JSON
 * keys, each with a plain getter and setter.
 */
package com.drarinix.zhangtu.bean.publish.around;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScenicList {
    @Expose
    @SerializedName("scenic_id")
    private String scenicId;

    @Expose
    @SerializedName("scenic_name")
    private String scenicName;

    /**
     * The type is kept as a string, so whatever value the server sends is stored without checking.
     */
    @Expose
    @SerializedName("scenic_type")
    private String scenicType;

    /**
     * The JSON key is scenic_add, whereas the search ScenicList reads scenic_addr, so neither
     * class fills its address from the other's payload.
     */
    @Expose
    @SerializedName("scenic_add")
    private String scenicAddress;

    /**
     * Coordinates stay as strings and are null when missing, so callers must parse and null-check
     * them before any numeric use.
     */
    @Expose
    @SerializedName("scenic_lat")
    private String scenicLat;

    @Expose
    @SerializedName("scenic_lng")
    private String scenicLng;

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getScenicType() {
        return scenicType;
    }

    public void setScenicType(String scenicType) {
        this.scenicType = scenicType;
    }

    public String getScenicAddress() {
        return scenicAddress;
    }

    public void setScenicAddress(String scenicAddress) {
        this.scenicAddress = scenicAddress;
    }

    public String getScenicLat() {
        return scenicLat;
    }

    public void setScenicLat(String scenicLat) {
        this.scenicLat = scenicLat;
    }

    public String getScenicLng() {
        return scenicLng;
    }

    public void setScenicLng(String scenicLng) {
        this.scenicLng = scenicLng;
    }
}
