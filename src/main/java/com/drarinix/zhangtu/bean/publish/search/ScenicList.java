package com.drarinix.zhangtu.bean.publish.search;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

/**
 * Adds scenic_img, and reads the address from scenic_addr rather than the scenic_add used by the
 * around ScenicList. All fields stay null until they are set, and latitude and longitude are
 * strings.
 */
public class ScenicList {
    @a_2
    @b(a = "scenic_id")
    private String scenicId;

    @a_2
    @b(a = "scenic_name")
    private String scenicName;

    @a_2
    @b(a = "scenic_img")
    private String scenicImg;

    @a_2
    @b(a = "scenic_lat")
    private String scenicLat;

    @a_2
    @b(a = "scenic_lng")
    private String scenicLng;

    @a_2
    @b(a = "scenic_addr")
    private String scenicAddr;

    @a_2
    @b(a = "scenic_type")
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
