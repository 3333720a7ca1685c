/*
 * Per-month scenic counts by region: Gson fills twelve lists from the keys m1 to m12, and toArrary
 * gathers them into a SparseArray keyed by month number.
 */
package com.drarinix.zhangtu.bean;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeasonalZone {
    @SerializedName("scenic_num")
    public ScenicNumEntity scenicNum;

    public static class ScenicNumEntity {

        @SerializedName("m1")
        public List<MonthEntity> m1;
        @SerializedName("m2")
        public List<MonthEntity> m2;
        @SerializedName("m3")
        public List<MonthEntity> m3;
        @SerializedName("m4")
        public List<MonthEntity> m4;
        @SerializedName("m5")
        public List<MonthEntity> m5;
        @SerializedName("m6")
        public List<MonthEntity> m6;
        @SerializedName("m7")
        public List<MonthEntity> m7;
        @SerializedName("m8")
        public List<MonthEntity> m8;
        @SerializedName("m9")
        public List<MonthEntity> m9;
        @SerializedName("m10")
        public List<MonthEntity> m10;
        @SerializedName("m11")
        public List<MonthEntity> m11;
        @SerializedName("m12")
        public List<MonthEntity> m12;

        /**
         * Adds each non-null month list under its month number, 1 to 12. Missing months leave gaps
         * rather than null entries, so the size counts only the months present. For example, with
         * only m3 and m7 set, the array holds keys 3 and 7 and its size is 2.
         */
        public SparseArray<List<MonthEntity>> toArrary() {
            SparseArray<List<MonthEntity>> array = new SparseArray<>();
            if (m1 != null) {
                // append fits because keys are added in increasing order, so each goes on the end
                // without a search.
                array.append(1, m1);
            }
            if (m2 != null) {
                array.append(2, m2);
            }
            if (m3 != null) {
                array.append(3, m3);
            }
            if (m4 != null) {
                array.append(4, m4);
            }
            if (m5 != null) {
                array.append(5, m5);
            }
            if (m6 != null) {
                array.append(6, m6);
            }
            if (m7 != null) {
                array.append(7, m7);
            }
            if (m8 != null) {
                array.append(8, m8);
            }
            if (m9 != null) {
                array.append(9, m9);
            }
            if (m10 != null) {
                array.append(10, m10);
            }
            if (m11 != null) {
                array.append(11, m11);
            }
            if (m12 != null) {
                array.append(12, m12);
            }
            return array;
        }


        /**
         * One region's entry for a month: a code, a name and a scenic count kept as a string.
         */
        public static class MonthEntity {
            @SerializedName("code")
            public String code;
            @SerializedName("name")
            public String name;
            /**
             * Maps the scenic_num key, the same name as the outer field, but here it holds a
             * string count.
             */
            @SerializedName("scenic_num")
            public String num;

        }
    }
}
