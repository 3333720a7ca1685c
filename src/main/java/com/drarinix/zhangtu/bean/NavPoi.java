package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class NavPoi {

    /**
     * data : {"poi_list":[{"poi_addr":"和平区瑞金路222号","poi_id":"B018513JCK","poi_lat":"31.2375875346","poi_lng":"121.4915541144","poi_name":"太平天国瑞金纪念馆","poi_tag_id":"120201"}]}
     * result : {"result_code":1,"result_msg":"获取数据成功","total_record":1}
     */

    public Data data;
    public Result result;

    /**
     * Payload wrapper; this class has no isSuccess helper, so callers check result themselves.
     */
    public static class Data {
        public ArrayList<Poi> poi_list;
    }

    /**
     * This nested Poi shadows com.drarinix.zhangtu.bean.Poi inside NavPoi; use the full name to reach
     * the top-level class.
     */
    public static class Poi {
        /**
         * poi_addr : 和平区瑞金路222号
         * poi_id : B018513JCK
         * poi_lat : 31.2375875346
         * poi_lng : 121.4915541144
         * poi_name : 太平天国瑞金纪念馆
         * poi_tag_id : 120201
         */

        public String poi_addr;
        public String poi_id;
        /**
         * Coordinates are doubles here, while the sample above sends them as quoted strings.
         */
        public double poi_lat;
        public double poi_lng;
        public String poi_name;
        public String poi_tag_id;
    }
}
