package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

import com.google.gson.a.b;

import java.util.List;

public class Seasonal {
    @b(a = "scenic_list")
    public List<Scenic> mScenics;
    @b(a = "summary")
    public Summary mSummary;
    @b(a = "current_month")
    public int mCurrentMonth;
    @b(a = "nextPage")
    public int mNextPage;

    /**
     * Non-static inner class, so each Summary is bound to its enclosing Seasonal.
     */
    public class Summary {
        @b(a = "title")
        public String mTitle;
        @b(a = "content")
        public String mContent;

        /**
         * Unlike the other fields, this has no annotation.
         */
        public boolean isExpand;

        /**
         * True if either title or content is null or empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mContent);
        }

    }

}
