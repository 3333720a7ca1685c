/*
 * Page of players, where total arrives as a string and nextpage as an int that defaults to 0.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerListData implements DataEntity {

    @SerializedName("total")
    public String total;
    @SerializedName("list")
    public List<Player> list;
    @SerializedName("nextpage")
    public int nextpage;
}
