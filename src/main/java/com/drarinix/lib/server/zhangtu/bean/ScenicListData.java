/*
 * Page of scenic spots with a month label, next page number and optional summary.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScenicListData implements DataEntity {
    @SerializedName("current_month") public String currentMonth;
    @SerializedName("scenic_list") public List<Scenic> scenicList;
    /**
     * The key is camel-case nextPage, unlike nextpage in the other list models.
     */
    @SerializedName("nextPage") public int nextpage;
    @SerializedName("summary") public Summary summary;

    public boolean isScenicEmpty() {
        return scenicList == null || scenicList.size() <= 0;
    }
}
