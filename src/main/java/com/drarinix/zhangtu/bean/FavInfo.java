/*
 * Favourites payload grouping four lists, of records, scenic points, topics and trips, each filled
 * from its own JSON key.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.bean.trip.Trip;

import java.util.ArrayList;

public class FavInfo {

    public ArrayList<Record> record_list;
    public ArrayList<FavPoi> scenic_poi_list;
    public ArrayList<HotThemeList.Topic> topic_list;
    public ArrayList<Trip> trip_list;

}
