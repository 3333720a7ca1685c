package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.bean.trip.Trip;

/**
 *      description : 转换为收藏数据
 */

public class FavoriteConverter {
    /**
     * fav_time holds epoch seconds as a decimal string. When it is empty, the current time is
     * written back to the object before serializing, so the JSON and the stored time match.
     * Non-numeric fav_time makes Long.valueOf throw.
     */
    public static FavRecord toFavRecord(Record record) {
        long curTime;
        if (TextUtils.isEmpty(record.fav_time)) {
            curTime = System.currentTimeMillis() / 1000;
            record.fav_time = String.valueOf(curTime);
        } else {
            curTime = Long.valueOf(record.fav_time);
        }

        String json = new com.google.gson.Gson().toJson(record);
        return new FavRecord(record.record_id, json, String.valueOf(curTime), false, false);
    }

    public static FavPoi toFavScenic(Scenic scenic) {
        long curTime;
        if (TextUtils.isEmpty(scenic.fav_time)) {
            curTime = System.currentTimeMillis() / 1000;
            scenic.fav_time = String.valueOf(curTime);
        } else {
            curTime = Long.valueOf(scenic.fav_time);
        }

        // Scenic and Poi both map to FavPoi; the fourth argument tells them apart ("1" here, "2"
        // in toFavPoi). A null scenic_tag1 becomes the string "null".
        return new FavPoi(scenic.scenic_id, scenic.scenic_name, String.valueOf(curTime), "1", scenic.scenic_type,
                scenic.scenic_addr, "" + scenic.scenic_tag1, scenic.scenic_img, false, false);
    }

    public static FavPoi toFavPoi(Poi poi) {
        long curTime;
        if (TextUtils.isEmpty(poi.fav_time)) {
            curTime = System.currentTimeMillis() / 1000;
            poi.fav_time = String.valueOf(curTime);
        } else {
            curTime = Long.valueOf(poi.fav_time);
        }

        return new FavPoi(poi.poi_id, poi.poi_name, String.valueOf(curTime), "2", poi.poi_tag_id,
                poi.poi_addr, poi.poi_star, poi.poi_img, false, false);
    }

    public static FavTrip toFavTrip(Trip trip) {
        long curTime;
        if (TextUtils.isEmpty(trip.fav_time)) {
            curTime = System.currentTimeMillis() / 1000;
            trip.fav_time = String.valueOf(curTime);
        } else {
            curTime = Long.valueOf(trip.fav_time);
        }

        // Serialized after fav_time is set, so the JSON carries the same time.
        String json = new com.google.gson.Gson().toJson(trip);
        return new FavTrip(trip.trip_id, json, String.valueOf(curTime), false, false);
    }

    public static FavTopic toFavTopic(HotThemeList.Topic topic) {
        long curTime;
        if (TextUtils.isEmpty(topic.fav_time)) {
            curTime = System.currentTimeMillis() / 1000;
            topic.fav_time = String.valueOf(curTime);
        } else {
            curTime = Long.valueOf(topic.fav_time);
        }

        String json = new com.google.gson.Gson().toJson(topic);
        return new FavTopic(topic.topicId, json, String.valueOf(curTime), false, false);
    }
}
