/*
 * Response for ranking lists, holding a focus strip and a main list of Rank entries plus the
 * result status. The outer hasFocus and hasData first check that data exists and then delegate to
 * the inner RankList, so callers can ask without their own null checks. Each is true only for a
 * present, non-empty list, and the two lists are independent, so either may be missing while the
 * other has entries.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

/**
 * 榜单和短点
 */

public class RankListInfo {

    /**
     * data : {"focus":[{"icon":"http://203.0.113.1:8888/JYS75TLF/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"120","rank_name":"武汉国际会展中心一站式旅游度假区  ","rank_subname":"","url":"http://www.baidu.com"},{"icon":"http://203.0.113.1:8888/UOGKRAOL/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"119","rank_name":"华中旅游采购大会已完美收官啦","rank_subname":"","url":"http://www.baidu.com"}],"list":[{"icon":"http://203.0.113.1:8888/JJAWOMP6/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"118","rank_name":"好啦啦","rank_subname":"","url":"http://203.0.113.2:8888/ANGMUNOB/5.jpg"},{"icon":"http://203.0.113.1:8888/JW6OSJRC/5.jpg","rank_sn":"4o3p50ov21852w4y","rank_id":"116","rank_name":"sand","rank_subname":"伊人子","url":"http://www.trip.example/page/20160315/1936078521/index.html"},{"icon":"http://203.0.113.1:8888/JY5X9I7C/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"53","rank_name":"梨花源旅游PPT","img_design":"aaaaabbb","rank_subname":"","url":"http://www.trip.example/page/20160315/1936078521/index.html"}]}
     * result : {"result_code":1,"result_msg":"\u8bf7\u6c42\u6210\u529f"}
     */

    public RankList data;
    public Result result;


    /**
     * Payload of the list response; focus and list are filled separately and either can be null.
     */
    public class RankList {
        /**
         * focus : [{"icon":"http://203.0.113.1:8888/JYS75TLF/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"120","rank_name":"武汉国际会展中心一站式旅游度假区  ","rank_subname":"","url":"http://www.baidu.com"},{"icon":"http://203.0.113.1:8888/UOGKRAOL/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"119","rank_name":"华中旅游采购大会已完美收官啦","rank_subname":"","url":"http://www.baidu.com"}]
         * list : [{"icon":"http://203.0.113.1:8888/JJAWOMP6/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"118","rank_name":"好啦啦","rank_subname":"","url":"http://203.0.113.2:8888/ANGMUNOB/5.jpg"},{"icon":"http://203.0.113.1:8888/JW6OSJRC/5.jpg","rank_sn":"4o3p50ov21852w4y","rank_id":"116","rank_name":"sand","rank_subname":"伊人子","url":"http://www.trip.example/page/20160315/1936078521/index.html"},{"icon":"http://203.0.113.1:8888/JY5X9I7C/5.jpg","rank_sn":"5olyv2ev7q49pxnw","rank_id":"53","rank_name":"梨花源旅游PPT","img_design":"aaaaabbb","rank_subname":"","url":"http://www.trip.example/page/20160315/1936078521/index.html"}]
         */

        public ArrayList<Rank> focus;
        public ArrayList<Rank> list;

        /**
         * True only when focus is present with at least one entry.
         */
        public boolean hasFocus() {
            return focus != null && focus.size() > 0;
        }

        /**
         * True only when list is present with at least one entry.
         */
        public boolean hasData() {
            return list != null && list.size() > 0;
        }

    }

    /**
     * Guards against absent data before asking the inner object, so a null data gives false rather
     * than an exception.
     */
    public boolean hasFocus() {
        return data != null && data.hasFocus();
    }

    /**
     * Same guard as hasFocus, applied to the main list.
     */
    public boolean hasData() {
        return data != null && data.hasData();
    }

    /**
     * Success requires a result object whose code is the success code.
     */
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    /**
     * One ranking entry: icon, serial and id strings, title and subtitle, a design field, creation
     * time and a target URL.
     */
    public class Rank {

        /**
         * icon : http://203.0.113.1:8888/JYS75TLF/5.jpg
         * rank_sn : 5olyv2ev7q49pxnw
         * rank_id : 120
         * rank_name : 武汉国际会展中心一站式旅游度假区
         * rank_subname :
         * img_design:aaa
         * ctime : 14349875
         * url : http://www.baidu.com
         */

        public String icon;
        public String rank_sn;
        public String rank_id;
        public String rank_name;
        public String rank_subname;
        public String img_design;
        public long ctime;
        /**
         * Sample values show both web pages and image addresses in this field.
         */
        public String url;

    }
}
