package com.drarinix.zhangtu.bean;

import android.util.SparseArray;

import com.google.gson.a.b;

import java.util.List;

public class SeasonalZone {
    @b(a = "scenic_num")
    public ScenicNumEntity scenicNum;

    public static class ScenicNumEntity {

        @b(a = "m1")
        public List<MonthEntity> m1;
        @b(a = "m2")
        public List<MonthEntity> m2;
        @b(a = "m3")
        public List<MonthEntity> m3;
        @b(a = "m4")
        public List<MonthEntity> m4;
        @b(a = "m5")
        public List<MonthEntity> m5;
        @b(a = "m6")
        public List<MonthEntity> m6;
        @b(a = "m7")
        public List<MonthEntity> m7;
        @b(a = "m8")
        public List<MonthEntity> m8;
        @b(a = "m9")
        public List<MonthEntity> m9;
        @b(a = "m10")
        public List<MonthEntity> m10;
        @b(a = "m11")
        public List<MonthEntity> m11;
        @b(a = "m12")
        public List<MonthEntity> m12;

        /**
         * Keys are months 1 to 12; a null month list is skipped, so that key is absent. Example:
         * only m3 and m7 set gives size 2, with keyAt(0) equal to 3. Keys are appended in
         * ascending order, which is the case SparseArray.append handles fastest.
         */
        public SparseArray<List<MonthEntity>> toArrary() {
            SparseArray<List<MonthEntity>> array = new SparseArray<>();
            if (m1 != null) {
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


        public static class MonthEntity {
            @b(a = "code")
            public String code;
            @b(a = "name")
            public String name;
            /**
             * The count arrives as a String.
             */
            @b(a = "scenic_num")
            public String num;

        }
    }
}
