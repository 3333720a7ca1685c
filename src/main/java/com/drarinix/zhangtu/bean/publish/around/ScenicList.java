package com.drarinix.zhangtu.bean.publish.around;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

/**
 * No field has a default, so every getter returns null until it is set. Coordinates are kept as
 * strings. The address key here is scenic_add, not the scenic_addr used by the search ScenicList.
 * Three classes named ScenicList exist, so imports must pick the right package.
 */
public class ScenicList {
    @a_2
    @b(a = "scenic_id")
    private String scenicId;

    @a_2
    @b(a = "scenic_name")
    private String scenicName;

    @a_2
    @b(a = "scenic_type")
    private String scenicType;

    @a_2
    @b(a="scenic_add")
    private String scenicAddress;

    @a_2
    @b(a="scenic_lat")
    private String scenicLat;

    @a_2
    @b(a="scenic_lng")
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
