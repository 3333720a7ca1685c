/*
 * Wraps a non-null Record and converts its pictures and place fields into PicUri and CngLocation
 * objects.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.lib.server.zhangtu.bean.Record;

import java.util.ArrayList;
import java.util.List;

public class PublishRecord {
    public final Record record;

    public PublishRecord(Record record) {
        this.record = PresenterFactory.checkNotNull(record);
    }

    public List<PicUri> getPics() {
        // Builds a new list on each call. A null pics collection yields an empty list rather than
        // null.
        List<PicUri> list = new ArrayList<>();
        if (record.pics != null) {
            for (Pic pic : record.pics) {
                PicUri uri = new PicUri(pic.picUrl);
                uri.picId = pic.picId;
                list.add(uri);
            }
        }
        return list;
    }

    /**
     * Builds a new CngLocation on each call from the record's coordinates and place names.
     */
    public CngLocation getLocation() {
        CngLocation location = new CngLocation();
        location.latitude = Double.valueOf(record.latitude);
        location.longitude = Double.valueOf(record.longitude);
        // The same address text fills both poiName and addr.
        location.poiName = record.address;
        location.addr = record.address;
        location.city = record.city;
        location.district = record.district;
        location.province = record.province;
        return location;
    }
}
