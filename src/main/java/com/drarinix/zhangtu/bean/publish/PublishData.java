/*
 * Parcelable snapshot of a post being published or edited: images, record id, location, scenic or
 * POI id, tag, text, trip and activity. makeFromRecord fills it from an existing Record,
 * getImgUris turns its RecordPic list into PicUri objects, and the Parcel constructor and
 * writeToParcel move it between components in one fixed field order.
 */
package com.drarinix.zhangtu.bean.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;

import java.util.ArrayList;
import java.util.List;

public class PublishData implements Parcelable {
    public List<RecordPic> mImags;
    public String recordId;
    public CngLocation mLocation;
    public String mScenicId = "";
    public String mPoiId = "";
    public String mTagId;
    public String mContents;

    public String mTripId;
    public String mActivitySn;

    public String mTripName;

    public PublishData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only misaligns every later read. mImags is always a fresh ArrayList here.
     */
    protected PublishData(Parcel in) {
        mImags = new ArrayList<>();
        in.readList(mImags, RecordPic.class.getClassLoader());
        recordId = in.readString();
        mLocation = in.readParcelable(CngLocation.class.getClassLoader());
        mScenicId = in.readString();
        mPoiId = in.readString();
        mTagId = in.readString();
        mContents = in.readString();

        mTripId = in.readString();
        mActivitySn = in.readString();
        mTripName = in.readString();
    }

    /**
     * Returns null for a null record. The pictures are the record's own pics list, not a copy;
     * trip fields are set only when record.trip exists, and only the first tag becomes mTagId. A
     * location object is always built.
     */
    public static PublishData makeFromRecord(Record record) {
        if (record == null) {
            return null;
        } else {
            PublishData publishData = new PublishData();
            publishData.mImags = record.pics;
            publishData.recordId = record.record_id;
            if (record.trip != null) {
                publishData.mTripId = record.trip.trip_id;
                publishData.mTripName = record.trip.trip_name;
            }

            CngLocation location = new CngLocation();
            location.latitude = Double.valueOf(record.latitude);
            location.longitude = Double.valueOf(record.longitude);
            location.addr = record.address;
            location.city = record.city;
            location.district = record.district;
            location.province = record.province;

            publishData.mLocation = location;
            publishData.mContents = record.content;

            if (record.tag != null && record.tag.size() > 0) {

                publishData.mTagId = record.tag.get(0).tag_id;
            }
            return publishData;
        }
    }


    /**
     * Returns null, not an empty list, when there are no pictures; otherwise one PicUri per
     * RecordPic in the same order, e.g. two pics give two PicUris carrying their pic_url and
     * pic_id.
     */
    public List<PicUri> getImgUris() {
        List<PicUri> picUris = null;
        if (mImags != null && !mImags.isEmpty()) {
            picUris = new ArrayList<>();
            PicUri picUri;
            for (RecordPic pic : mImags) {
                picUri = new PicUri(pic.pic_url);
                picUri.picId = pic.pic_id;
                picUris.add(picUri);
            }
        }

        return picUris;
    }

    public static final Creator<PublishData> CREATOR = new Creator<PublishData>() {
        @Override
        public PublishData createFromParcel(Parcel in) {
            return new PublishData(in);
        }

        @Override
        public PublishData[] newArray(int size) {
            return new PublishData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeList(mImags);
        dest.writeString(recordId);
        dest.writeParcelable(mLocation, 0);
        dest.writeString(mScenicId);
        dest.writeString(mPoiId);
        dest.writeString(mTagId);
        dest.writeString(mContents);

        dest.writeString(mTripId);
        dest.writeString(mActivitySn);
        dest.writeString(mTripName);
    }
}
