package com.drarinix.zhangtu.bean.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A much-searched scenic area; status is its trend: 0 up, 1 unchanged, 2 down.
 */
public class HotScenic {
    @Expose
    @SerializedName("scenic_id")
    private String scenicId;

    @Expose
    @SerializedName("scenic_name")
    private String scenicName;

    @Expose
    @SerializedName("status")
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
