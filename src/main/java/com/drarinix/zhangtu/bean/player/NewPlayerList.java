/*
 * Gson-mapped page of NewPlayer entries; @SerializedName binds the private fields to the nextpage
 * and list keys, so renaming a field leaves the JSON format unchanged.
 */
package com.drarinix.zhangtu.bean.player;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewPlayerList {

    @SerializedName("nextpage")
    private int          nextpage;

    @SerializedName("list")
    private List<NewPlayer> list;


    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    public void setList(List<NewPlayer> list) {
        this.list = list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public List<NewPlayer> getList() {
        return list;
    }
}
