package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.player.Player;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Players waiting to be let into a trip: those who applied (type "apply") and those invited.
 */
public class TripWaitforpassData {

    @SerializedName("list")
    private List<Player> list;

    public List<Player> getList() {
        return list;
    }

    /** True when no player is waiting. */
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }
}
