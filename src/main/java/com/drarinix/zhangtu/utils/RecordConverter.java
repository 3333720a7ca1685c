package com.drarinix.zhangtu.utils;

import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.db.FavRecord;

/**
 * A record as a local favourite, as FavoriteConverter builds it.
 */
public class RecordConverter {

    public static FavRecord toFavRecord(Record record) {
        return FavoriteConverter.toFavRecord(record);
    }
}
