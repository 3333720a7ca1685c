/*
 * Five option values and a total, all strings that keep their "0" default when a key is absent.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class ScenicScore implements DataEntity {
    @SerializedName("option5")
    public String option5 = "0";
    @SerializedName("option4")
    public String option4 = "0";
    @SerializedName("option3")
    public String option3 = "0";
    @SerializedName("option2")
    public String option2 = "0";
    @SerializedName("option1")
    public String option1 = "0";
    @SerializedName("total")
    public String total = "0";

    /**
     * Compares the exact string, so "0" means no score while "0.0" counts as scored.
     */
    public boolean hasScore(){
        return !total.equals("0");
    }
}
