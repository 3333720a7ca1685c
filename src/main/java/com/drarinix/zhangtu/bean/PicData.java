/*
 * One page of record pictures plus the next page number, read by Gson from the nextpage and
 * pic_list keys.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PicData {

    /**
     * nextpage : 1
     * pic_list : [{"pic_id":"4","pic_url":"http://img.example/ANGMUNOB/5.jpg"},{"pic_id":"5","pic_url":"http://img.example/SIVY5NN8/5.jpg"},{"pic_id":"6","pic_url":"http://img.example/XLQHJI5O/5.jpg"},{"pic_id":"7","pic_url":"http://img.example/FMQ1VLUO/5.jpg"},{"pic_id":"8","pic_url":"http://img.example/LPXQFHS5/5.jpg"},{"pic_id":"9","pic_url":"http://img.example/BQJTU8HG/5.jpg"},{"pic_id":"10","pic_url":"http://img.example/NCPR1VVZ/5.jpg"}]
     */

    @SerializedName("nextpage")
    public int nextPage;
    @SerializedName("pic_list")
    public List<RecordPic> picLists;

    /**
     * True only when the list exists and holds at least one picture; a missing list counts as no
     * data.
     */
    public boolean hasData() {
        return picLists != null && picLists.size() > 0;
    }

    /**
     * Exact negation of hasData, so a null list and an empty list are both empty.
     */
    public boolean isEmpty() {
        return !hasData();
    }
}
