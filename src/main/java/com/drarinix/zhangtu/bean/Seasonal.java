/*
 * Seasonal recommendation page: scenic areas, a summary, the current month and the next page,
 * mapped by Gson.
 */
package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Seasonal {
    @SerializedName("scenic_list")
    public List<Scenic> mScenics;
    @SerializedName("summary")
    public Summary mSummary;
    @SerializedName("current_month")
    public int mCurrentMonth;
    @SerializedName("nextPage")
    public int mNextPage;

    public class Summary {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("content")
        public String mContent;

        /**
         * Not renamed, so Gson maps it only from an isExpand key; it defaults to false.
         */
        public boolean isExpand;

        /**
         * Empty when either the title or the content is null or zero-length.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mContent);
        }

    }

}
