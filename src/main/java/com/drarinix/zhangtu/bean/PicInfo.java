package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class PicInfo {

    /**
     * data : {"pic_list":[{"pic_id":"7","pic_url":"http://203.0.113.1:8888/ANGMUNOB/5.jpg"},{"pic_id":"8","pic_url":"http://203.0.113.1:8888/SIVY5NN8/5.jpg"},{"pic_id":"9","pic_url":"http://203.0.113.1:8888/XLQHJI5O/5.jpg"},{"pic_id":"10","pic_url":"http://203.0.113.1:8888/FMQ1VLUO/5.jpg"},{"pic_id":"11","pic_url":"http://203.0.113.1:8888/LPXQFHS5/5.jpg"},{"pic_id":"12","pic_url":"http://203.0.113.1:8888/BQJTU8HG/5.jpg"},{"pic_id":"13","pic_url":"http://203.0.113.1:8888/NCPR1VVZ/5.jpg"}]}
     * result : {"result_code":1,"result_msg":"获取数据成功","total_record":7}
     */

    public Data data;
    public Result result;

    /**
     * False when result is absent.
     */
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public static class Data {
        public ArrayList<Pic> pic_list;
    }

    /**
     * This nested Pic shadows com.drarinix.zhangtu.bean.Pic inside PicInfo; use the full name to reach
     * the top-level class.
     */
    public static class Pic {
        /**
         * pic_id : 7
         * pic_url : http://203.0.113.1:8888/ANGMUNOB/5.jpg
         */

        public String pic_id;
        public String pic_url;
    }
}
