/*
 * Gson-mapped page of Player entries with nextpage, total and list keys; @SerializedName ties each
 * private field to its JSON key, so renaming fields keeps the format, and a missing key leaves its
 * int at 0 or the list null.
 */
package com.drarinix.zhangtu.bean.player;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerList {

    @SerializedName("nextpage")
    private int          nextpage;

    @SerializedName("total")
    private int          total;

    @SerializedName("list")
    private List<Player> list;


    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<Player> list) {
        this.list = list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public int getTotal() {
        return total;
    }

    public List<Player> getList() {
        return list;
    }
}
