package com.drarinix.zhangtu.utils;

import com.drarinix.zhangtu.bean.Record;

/**
 * The text shared with a record, as ShareTextUtil writes it.
 */
public class ShareTextUtils {

    public static String getShareText(Record record) {
        return ShareTextUtil.getRecordShareText(record);
    }
}
