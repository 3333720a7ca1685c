/*
 * One rating option: its name, a score as a string and a user count as an int.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class ImpressOption {

    @SerializedName("option_score")
    public String optionScore;

    @SerializedName("option_name")
    public String optionName;

    @SerializedName("option_usercount")
    public int optionUsercount;

}
