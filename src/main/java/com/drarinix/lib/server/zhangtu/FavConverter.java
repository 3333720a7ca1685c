package com.drarinix.lib.server.zhangtu;

import android.text.TextUtils;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Record;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.Topic;
import com.drarinix.lib.server.zhangtu.bean.Trip;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.google.gson.Gson;

/**
 * 把服务器数据转换为本地收藏。fav_time 为空时取当前时间（秒）并写回对象，
 * 所以保存的 json 与收藏时间一致。新建的收藏为未收藏、未上传。
 */
public class FavConverter {

    private static String favTime(String favTime) {
        return TextUtils.isEmpty(favTime) ? String.valueOf(System.currentTimeMillis() / 1000) : favTime;
    }

    public static FavTrip convert(Trip trip) {
        trip.favTime = favTime(trip.favTime);
        return new FavTrip(trip.tripId, new Gson().toJson(trip), trip.favTime, false, false);
    }

    public static FavRecord convert(Record record) {
        record.favTime = favTime(record.favTime);
        return new FavRecord(record.recordId, new Gson().toJson(record), record.favTime, false, false);
    }

    public static FavTopic convert(Topic topic) {
        topic.favTime = favTime(topic.favTime);
        return new FavTopic(topic.topicId, new Gson().toJson(topic), topic.favTime, false, false);
    }

    /**
     * 景区收藏，scenic_or_poi 为 "1"
     */
    public static FavPoi toFavorite(Scenic scenic) {
        scenic.favTime = favTime(scenic.favTime);
        return new FavPoi(scenic.scenicId, scenic.scenicName, scenic.favTime, "1", scenic.scenicType,
                scenic.scenicAddr, "" + scenic.scenicTag1, scenic.scenicImg, false, false);
    }

    /**
     * 景点收藏，scenic_or_poi 为 "2"
     */
    public static FavPoi toFavorite(Poi poi) {
        poi.favTime = favTime(poi.favTime);
        return new FavPoi(poi.poiId, poi.poiName, poi.favTime, "2", poi.poiTagId,
                poi.poiAddr, poi.poiStar, poi.poiImg, false, false);
    }
}
