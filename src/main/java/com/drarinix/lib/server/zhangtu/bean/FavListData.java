/*
 * Favorites payload that holds four server lists, with getters that turn them into local Fav*
 * records. Each getter builds a new ArrayList, which stays empty when its source list is null, and
 * marks every added item as favorited and already uploaded. POIs are parsed directly as FavPoi and
 * flagged in place, while trips, records and topics first go through FavConverter.convert.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.lib.server.zhangtu.FavConverter;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavListData implements DataEntity {

    @SerializedName("topic_list")
    public List<Topic> topic_list;

    @SerializedName("trip_list")
    public List<Trip> trip_list;

    @SerializedName("record_list")
    public List<Record> record_list;

    @SerializedName("scenic_poi_list")
    public List<FavPoi> scenic_poi_list;

    /**
     * Sets the flags on the parsed FavPoi objects themselves, so the same objects in
     * scenic_poi_list carry them too.
     */
    public ArrayList<FavPoi> getFavPoiList() {
        ArrayList<FavPoi> favPoiList = new ArrayList<>();
        if (scenic_poi_list != null) {
            for (FavPoi poi : scenic_poi_list) {
                poi.setIsFav(true);
                poi.setIsUpServer(true);// 已经上传过服务器
                favPoiList.add(poi);
            }
        }
        return favPoiList;
    }

    /**
     * Each call builds a new list and converts every trip again.
     */
    public ArrayList<FavTrip> getFavTripList() {
        ArrayList<FavTrip> favTripList = new ArrayList<>();
        if (trip_list != null) {
            for (Trip trip : trip_list) {


                FavTrip convertTrip = FavConverter.convert(trip);

                convertTrip.setIsFav(true);
                convertTrip.setIsUpServer(true);// 已经上传过服务器
                favTripList.add(convertTrip);
            }
        }
        return favTripList;


    }

    public ArrayList<FavRecord> getFavRecordList() {
        ArrayList<FavRecord> favRecordList = new ArrayList<>();
        if (record_list != null) {
            for (Record record : record_list) {
                FavRecord convertFavRecord = FavConverter.convert(record);
                convertFavRecord.setIsFav(true);
                convertFavRecord.setIsUpServer(true);// 已经上传过服务器
                favRecordList.add(convertFavRecord);
            }
        }
        return favRecordList;
    }

    /**
     * Null topics are skipped, so a parsed list [t1, null, t2] yields two FavTopic entries.
     */
    public ArrayList<FavTopic> getFavTopicList() {
        ArrayList<FavTopic> favTopicList = new ArrayList<>();
        if (topic_list != null) {
            for (Topic topic : topic_list) {
                if (topic != null) {
                    FavTopic convertFavTopic = FavConverter.convert(topic);
                    convertFavTopic.setIsFav(true);
                    convertFavTopic.setIsUpServer(true);// 已经上传过服务器
                    favTopicList.add(convertFavTopic);
                }
            }
        }
        return favTopicList;
    }

}
