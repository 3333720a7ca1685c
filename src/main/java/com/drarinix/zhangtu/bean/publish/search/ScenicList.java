/*
 * Gson model of one scenic spot in search results: seven string fields mapped from snake_case JSON
 * keys, with plain getters and setters.
 */
package com.drarinix.zhangtu.bean.publish.search;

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
     * Unlike the nearby-results ScenicList, this one carries an image field.
     */
    @Expose
    @SerializedName("scenic_img")
    private String scenicImg;

    /**
     * Latitude and longitude are strings and stay null if absent, so parse and null-check them
     * before using them as numbers.
     */
    @Expose
    @SerializedName("scenic_lat")
    private String scenicLat;

    @Expose
    @SerializedName("scenic_lng")
    private String scenicLng;

    /**
     * Reads scenic_addr, not the scenic_add key used by the nearby-results ScenicList.
     */
    @Expose
    @SerializedName("scenic_addr")
    private String scenicAddr;

    /**
     * Kept as a string, so any type value the server sends is stored as is.
     */
    @Expose
    @SerializedName("scenic_type")
    private String scenicType;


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

    public String getScenicImg() {
        return scenicImg;
    }

    public void setScenicImg(String scenicImg) {
        this.scenicImg = scenicImg;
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

    public String getScenicAddr() {
        return scenicAddr;
    }

    public void setScenicAddr(String scenicAddr) {
        this.scenicAddr = scenicAddr;
    }

    public String getScenicType() {
        return scenicType;
    }

    public void setScenicType(String scenicType) {
        this.scenicType = scenicType;
    }
}
