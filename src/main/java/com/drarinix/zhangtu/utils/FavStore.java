package com.drarinix.zhangtu.utils;

import android.content.Context;

import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.db.FavTrip;

import java.util.List;

/**
 * Local favourites and likes, kept in the app database through DBUtils. Favourite types are
 * "1" scenic area, "2" and "3" point; every other type is a like of that item type. The add and
 * delete lists are the changes still to be sent to the server.
 */
public class FavStore {

    private static boolean isPoiType(String type) {
        return "1".equals(type) || "2".equals(type) || "3".equals(type);
    }

    public static boolean isFavorite(Context context, String id, String type) {
        if (isPoiType(type)) {
            return DBUtils.isPoiFaved(context, id, type);
        }
        return DBUtils.isLiked(context, id, type);
    }

    public static boolean isRecommended(Context context, String id, String type) {
        return DBUtils.isLiked(context, id, type);
    }

    public static boolean contains(Context context, String id, String type) {
        return DBUtils.isLiked(context, id, type);
    }

    /** Adds the scenic area or point to the favourites, or takes it out; returns the new state. */
    public static boolean toggleFavorite(Context context, FavPoi favPoi) {
        return DBUtils.insertFavPoi(context, favPoi);
    }

    public static List<FavPoi> getPoiAdds(Context context) {
        return DBUtils.getNeedUpAddPoi(context);
    }

    public static List<FavPoi> getPoiDels(Context context) {
        return DBUtils.getNeedUpDelPoi(context);
    }

    /** Scenic areas. */
    public static List<FavPoi> getPoiSecondaryAdds(Context context) {
        return DBUtils.getNeedUpAddScenic(context);
    }

    public static List<FavPoi> getPoiSecondaryDels(Context context) {
        return DBUtils.getNeedUpDelScenic(context);
    }

    public static List<FavTrip> getTripAdds(Context context) {
        return DBUtils.getNeedUpAddFavTrip(context);
    }

    public static List<FavTrip> getTripDels(Context context) {
        return DBUtils.getNeedUpDelFavTrip(context);
    }

    public static List<FavRecord> getRecordAdds(Context context) {
        return DBUtils.getNeedUpAddFavRecord(context);
    }

    public static List<FavRecord> getRecordDels(Context context) {
        return DBUtils.getNeedUpDelFavRecord(context);
    }

    public static List<FavTopic> getTopicAdds(Context context) {
        return DBUtils.getNeedUpAddFavTopic(context);
    }

    public static List<FavTopic> getTopicDels(Context context) {
        return DBUtils.getNeedUpDelFavTopic(context);
    }

    /** Scenic areas, points, trips and topics. */
    public static void clearFavorites(Context context) {
        DBUtils.clearFavPoi(context);
        DBUtils.clearFavTrip(context);
        DBUtils.clearFavTopic(context);
    }

    /** The liked and recommended items. */
    public static void clearFavoriteIds(Context context) {
        DBUtils.deleteAllLikeInfo(context);
    }

    public static void clearFavoriteRecords(Context context) {
        DBUtils.clearFavRecord(context);
    }

    /** Forgets when favourites were last synced, so the next sync is a full one. */
    public static void clearFavoriteSyncTime(Context context) {
        SharedPreferencesUtil.getInstance().setLong(SYNC_TIME_KEY, 0L);
    }

    static final String SYNC_TIME_KEY = "fav_sync_time";
}
