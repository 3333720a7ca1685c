/*
 * Page of Pic items. hasData needs a non-null, non-empty list, and isEmpty is its exact negation.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PicListData implements DataEntity {

    @SerializedName("nextpage")
    public int nextpage;

    @SerializedName("pic_list")
    public List<Pic> picList;


    public boolean hasData() {
        return picList != null && picList.size() > 0;
    }

    public boolean isEmpty() {
        return !hasData();
    }

}
