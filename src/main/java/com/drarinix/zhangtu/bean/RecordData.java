/*
 * Data part of a records response: an optional trip summary in info, one page of records in list,
 * and nextpage for paging. Gson fills it from the info, list and nextpage keys by field name. The
 * sample shows counts and coordinates as strings, and the trip summary and the records are
 * separate objects.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.zhangtu.bean.trip.Trip;

import java.util.ArrayList;

/**
 * 旅游记录的data
 */

public class RecordData {

    /**
     * info : {"is_group":2,"remain":"不足","income":"11.00","signup_cnt":"1","trip_id":"41","trip_sn":"4wyr6n1mrsi7rn1g","trip_title":"广州（境内跟团游） 自由行（可拼 可当地报团）有长隆哦~ ","trip_type":"5","start_address":"广州","start_time":"2015-08-22 09:00:00","public_deadline":"1439476800","end_address":"广州","end_time":"2015-08-24 22:00:00","trip_price":"1.00","people_max":2,"people_min":1,"trip_day":"3","trip_cover":"http://203.0.113.1:8888/AX0ILNKL/5.jpg","uid":"abc123","sharing_msg":"TripMatch"}
     * list : [{"avatar":"http://img.example/avatar/0","city":"福州","longitude":"15666.88","latitude":"159","favorite_cnt":"3","fav_time":"0","gender":"男","poi_id":"5","scenic_name":"","record_id":"9","scenic_id":"1145","content":"舒服是沙发的数字放啃食毫无概念如果代表数独未尽模型开发个两","uid":"abc123","username":"示例用户","time":"1440059432","pic_cnt":"1","tag":[],"comment":[],"pics":[{"pic_id":"15","record_id":"9","pic_width":"640","pic_height":"1136","pic_url":"http://203.0.113.1:8888/S99YVYUW/5.jpg"}]},{"avatar":"http://img.example/avatar/0","city":"福州","longitude":"22","latitude":"33","favorite_cnt":"0","fav_time":"0","gender":"男","poi_id":"0","scenic_name":"","record_id":"1","scenic_id":"0","content":"在奇迹啊了解到手机","uid":"abc123","username":"示例用户","time":"1437509580","pic_cnt":"2","pics":[{"pic_id":"1","record_id":"1","pic_width":"200","pic_height":"200","pic_url":"http://203.0.113.1:8888/incoming/recordpic/1437509580abc123.jpg"},{"pic_id":"2","record_id":"1","pic_width":"200","pic_height":"200","pic_url":"http://203.0.113.1:8888/incoming/recordpic/14375095802abc123.jpg"}]}]
     * nextpage : 1
     */

    public Trip info;
    /**
     * Records on this page; RecordInfo.isEmpty treats a null list or an empty list as empty.
     */
    public ArrayList<Record> list;
    /**
     * Page number to send for the next request, taken as sent by the server.
     */
    public int nextpage;

}
