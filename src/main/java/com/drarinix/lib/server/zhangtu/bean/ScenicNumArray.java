/*
 * Wraps the scenic_num object, whose twelve keys m1 to m12 each hold a list of name, code and
 * count entries. toArrary turns those twelve fields into a SparseArray keyed by number, so callers
 * can look a list up by index instead of by field.
 */
package com.drarinix.lib.server.zhangtu.bean;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScenicNumArray implements DataEntity {
    @SerializedName("scenic_num")
    public ScenicNumEntity scenicNum;

    public static class ScenicNumEntity {
        @SerializedName("m1") public List<MonthEntity> m1;
        @SerializedName("m2") public List<MonthEntity> m2;
        @SerializedName("m3") public List<MonthEntity> m3;
        @SerializedName("m4") public List<MonthEntity> m4;
        @SerializedName("m5") public List<MonthEntity> m5;
        @SerializedName("m6") public List<MonthEntity> m6;
        @SerializedName("m7") public List<MonthEntity> m7;
        @SerializedName("m8") public List<MonthEntity> m8;
        @SerializedName("m9") public List<MonthEntity> m9;
        @SerializedName("m10") public List<MonthEntity> m10;
        @SerializedName("m11") public List<MonthEntity> m11;
        @SerializedName("m12") public List<MonthEntity> m12;

        /**
         * Key n maps to field mn and null fields are skipped, so if only m1 and m3 arrived the
         * result has size 2 with keys 1 and 3, and get(2) returns null. Appending in ascending key
         * order keeps SparseArray.append on its fast path of adding past the largest key.
         */
        public SparseArray<List<MonthEntity>> toArrary(){
            SparseArray<List<MonthEntity>> list = new SparseArray<List<MonthEntity>>();
            if(m1!=null)
                list.append(1, m1);
            if(m2!=null)
                list.append(2, m2);
            if(m3!=null)
                list.append(3, m3);
            if(m4!=null)
                list.append(4, m4);
            if(m5!=null)
                list.append(5, m5);
            if(m6!=null)
                list.append(6, m6);
            if(m7!=null)
                list.append(7, m7);
            if(m8!=null)
                list.append(8, m8);
            if(m9!=null)
                list.append(9, m9);
            if(m10!=null)
                list.append(10, m10);
            if(m11!=null)
                list.append(11, m11);
            if(m12!=null)
                list.append(12, m12);

            return list;
        }

        public static class MonthEntity{
            @SerializedName("name") public String name;
            @SerializedName("code") public String code;
            /**
             * The count is kept as a string, read from the key scenic_num.
             */
            @SerializedName("scenic_num") public String num;
        }
    }
}
