package com.drarinix.zhangtu.bean.publish.scenic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The scenic area a position lies in; both fields stay null when it lies in none.
 */
public class ScenicData {
    @Expose
    @SerializedName("scenic_id")
    private String scenicId;

    @Expose
    @SerializedName("scenic_name")
    private String scenicName;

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
}
